/*
 * Holds a three-dimensional block of doubles as an array of DoubleMatrix layers indexed by z, each
 * ysize rows by xsize columns. The constructors and setLayer store matrices built with new
 * DoubleMatrix from the one passed in, and getLayer returns one built the same way. The arithmetic
 * and fill methods apply the matching DoubleMatrix operation to every layer in place and return
 * this for chaining. min, max and sum combine the per-layer results.
 */
package nijb.math;

public class DoubleCube {

	/** create a 0x0x0 cube
	*/
	public DoubleCube() {
		super();

		_xsize=0;
		_ysize=0;
		_zsize=0;
		_dm=new DoubleMatrix[0];
	}

	/**
	 * Arguments run z, y, x, the reverse of the field declaration order, and each layer becomes a
	 * ysize by xsize DoubleMatrix.
	 */
	public DoubleCube(int zsize, int ysize, int xsize) {
		super();

		_zsize=zsize;
		_ysize=ysize;
		_xsize=xsize;

		_dm=new DoubleMatrix[_zsize];
		for(int z=0;z<_zsize;z++) {_dm[z]=new DoubleMatrix(_ysize,_xsize);}
	}

	/** create a 1x dm.ySize x dm.xSize cube with a copy of the DoubleMatrix
	*/
	public DoubleCube(DoubleMatrix m) {
		super();

		_zsize=1;
		_ysize=m.getYSize();
		_xsize=m.getXSize();

		_dm=new DoubleMatrix[_zsize];
		_dm[0]=new DoubleMatrix(m);
	}

	public DoubleCube(DoubleCube other) {
		super();

		_zsize=other.getZSize();
		_ysize=other.getYSize();
		_xsize=other.getXSize();

		_dm=new DoubleMatrix[_zsize];
		for(int z=0;z<_zsize;z++) {
			_dm[z]=new DoubleMatrix(other.getLayer(z));
		}
	}

	public DoubleCube add(double v)				{	for(int z=0;z<_zsize;z++) _dm[z].add(v);      return this;}
	public DoubleCube sub(double v)				{	for(int z=0;z<_zsize;z++) _dm[z].sub(v);      return this;}
	public DoubleCube mul(double v)				{	for(int z=0;z<_zsize;z++) _dm[z].mul(v);      return this;}
	public DoubleCube div(double v)				{	for(int z=0;z<_zsize;z++) _dm[z].div(v);      return this;}
	/**
	 * The loop runs over this cube's zsize, so m needs at least that many layers. getLayer builds
	 * a new DoubleMatrix for each layer.
	 */
	public DoubleCube add(DoubleCube m)			{ for(int z=0;z<_zsize;z++) _dm[z].add(m.getLayer(z)); return this;}
	public DoubleCube sub(DoubleCube m)			{ for(int z=0;z<_zsize;z++) _dm[z].sub(m.getLayer(z)); return this;}
	public DoubleCube fill(double v)            { for(int z=0;z<_zsize;z++) _dm[z].fill(v);            return this;}
	
	/** fill every layer with random values between min and max
	*/
	public DoubleCube initRandom(double min, double max)	{ for(int z=0;z<_zsize;z++) _dm[z].initRandom(min, max); return this;}

	// accessor methods
	public void setElem(int z, int y, int x, double n)	{_dm[z].setElem(y,x,n);}
	public double getElem(int z, int y, int x)	{return _dm[z].getElem(y,x);}
	
	
	/**
	 * These return the same values as getXSize and getYSize.
	 */
	public int xsize()							{return _xsize;}
	public int ysize()							{return _ysize;}
	public int getXSize()						{return _xsize;}
	public int getYSize()						{return _ysize;}
	public int getZSize()						{return _zsize;}

	public DoubleMatrix getLayer(int z)		{return new DoubleMatrix(_dm[z]);}

	public void setLayer(int z,DoubleMatrix m) throws IllegalArgumentException
		{
		// Both the x-y size and the z index are checked before the layer is replaced. For example,
		// on a cube made with (3,2,4), setLayer(3, m) throws even for a matching 2x4 matrix,
		// because z must be below 3.
		if(_xsize!=m.getXSize() || _ysize!=m.getYSize() )
			{
			throw new IllegalArgumentException("wrong x-y-dimension");
			}

		if(z<0 || z>=_zsize){
			throw new IllegalArgumentException("wrong z-dimension");
		}

		_dm[z]=new DoubleMatrix(m);

		}

	/** Method min returns the minimum value of the cube.
	*/
	public double min()
		{
		// The result is seeded from layer 0, so a cube with zsize 0 throws
		// ArrayIndexOutOfBoundsException here. max behaves the same way.
		double m=_dm[0].min();

		for(int z=1;z<_zsize;z++) {
		    double m2=_dm[z].min();
			if(m2<m) m=m2;
		}

		return m;
		}

	/** Method max returns the maximum value of the cube.
	*/
	public double max()
		{
		double m=_dm[0].max();

		for(int z=1;z<_zsize;z++) {
			double m2=_dm[z].max();
			if(m2>m) m=m2;
		}

		return m;
	}

	/** Method sum returns the sum of the elements of the cube
	*/
	public double sum()
	{
		// An empty cube sums to 0.0.
		double s=0.0;
		for(int z=0;z<_zsize;z++) {
			s+=_dm[z].sum();
		}
		return s;
	}

	public String toString()
	{
		String s="";
		for(int z=0;z<_zsize;z++) {
			// Layer strings are concatenated with no separator added between them.
			s+=_dm[z].toString();
		}
		return s;
	}

	public void clear()
	{
		// This resets the cube to the same 0x0x0 state as the default constructor.
		_xsize=0;
		_ysize=0;
		_zsize=0;
		_dm=new DoubleMatrix[0];
	}

	protected int _xsize,_ysize,_zsize;
	protected DoubleMatrix _dm[];

}
