/*
 * Holds a dense matrix of doubles in DoubleData's flat storage, row by row, so element (y, x) sits
 * at index y*_xsize+x; with 3 columns, (1,2) is at index 5. Most arithmetic and init methods
 * change this matrix in place and return it for chaining, while mul(DoubleMatrix), transpose,
 * getSubMatrix, cov and the row and column getters build new objects. Insert and remove reshape
 * storage through _resize and then shift the kept values into their new row-major places, setting
 * both sizes to zero when either dimension reaches zero.
 */
package nijb.math;

import nijb.util.StringUtil;

public   class DoubleMatrix
  extends  DoubleData
{
  /**
   * _xsize is the column count and _ysize the row count; their product must equal the inherited
   * _size.
   */
  protected int _xsize, _ysize;

  public DoubleMatrix()
  {
    super(0);
    _xsize = 0; _ysize = 0;
  }

  /**
   * Arguments come rows first, then columns, matching getElem(y, x).
   */
  public DoubleMatrix(int ysize, int xsize)
  {
    super(xsize*ysize);
    _xsize = xsize; _ysize = ysize;
  }

  public DoubleMatrix(DoubleMatrix other)
  {
    super(other._xsize*other._ysize);
    this._xsize = other._xsize; this._ysize = other._ysize;
    System.arraycopy(other._dv, 0, this._dv, 0, this._size);
  }

  /**
   * Builds a one-row matrix from the vector; an empty vector gives a 0 by 0 matrix.
   */
  public DoubleMatrix(DoubleVector v)
  {
    super(v.size());
    _xsize = v.size();
    if (_xsize > 0){
      _ysize = 1;
      // setRow copies _xsize values, so the column count has to be set before this call.
      setRow(0,v);
    }else _ysize = 0;
  }

  /**
   * The column count is the longest row; a shorter row fills only the start of its matrix row. For
   * {{1,2},{3}} the matrix is 2 by 2 and row 1 starts at index 2.
   */
  public DoubleMatrix(double[][] d) // rows,cols
  {
    super(0); _xsize = 0; _ysize = d.length;
    for(int y = 0; y < _ysize; y++)
      if (d[y].length > _xsize) _xsize = d[y].length;
    // Storage is sized only once the widest row is known, because every row offset depends on
    // _xsize.
    _resize(_xsize*_ysize, false);
    for(int y = 0; y < _ysize; y++)
      System.arraycopy(d[y], 0, _dv, _xsize*y, d[y].length);
  }

  /**
   * Takes m's shape and values, resizing storage only when element counts differ; copying a 2 by 3
   * into a 3 by 2 keeps the storage and just changes the shape.
   */
  public DoubleMatrix copy(DoubleMatrix m)
  {
    if (_size != m._size) _resize(m._size, false);
    this._xsize = m._xsize; this._ysize = m._ysize;
    System.arraycopy(m._dv, 0, this._dv, 0, this._size);
    return this;
  }

  public DoubleMatrix add(double v)
  {
    for(int i = 0; i < _size; i++) _dv[i] += v;
    return this;
  }
  public DoubleMatrix sub(double v)
  {
    for(int i = 0; i < _size; i++) _dv[i] -= v;
    return this;
  }
  public DoubleMatrix mul(double v)
  {
    for(int i = 0; i < _size; i++) _dv[i] *= v;
    return this;
  }
  public DoubleMatrix div(double v)
  {
    for(int i = 0; i < _size; i++) _dv[i] /= v;
    return this;
  }
  /**
   * The matrix versions read m at the same flat index, so m needs at least as many entries as this
   * matrix.
   */
  public DoubleMatrix add(DoubleMatrix m)
  {
    for(int i = 0; i < _size; i++) _dv[i] += m._dv[i];
    return this;
  }
  public DoubleMatrix sub(DoubleMatrix m)
  {
    for(int i = 0; i < _size; i++) _dv[i] -= m._dv[i];
    return this;
  }
  /**
   * Returns a new _ysize by m._xsize product, e.g. 2 by 3 times 3 by 4 gives 2 by 4; each entry is
   * row y of this matrix dotted with column x of m, walking m with stride m._xsize. Neither
   * operand changes.
   */
  public DoubleMatrix mul(DoubleMatrix m)
    throws IllegalArgumentException
  {
    DoubleMatrix res = new DoubleMatrix(_ysize, m._xsize);
    if (_xsize != m._ysize) 
      throw new IllegalArgumentException("wrong dimension");
    for(int y = 0; y < _ysize; y++)
      for(int x = 0; x < m._xsize; x++)
      {
	double d = 0.0;
	for(int i = 0; i < _xsize; i++)
	  d += _dv[_xsize*y+i]*m._dv[m._xsize*i+x];
	res._dv[res._xsize*y+x] = d;
      }
    return res;
  }

  public void clear() {
    _resize(0, false);_xsize = 0; _ysize = 0;
  }

  public DoubleMatrix fill(double v) {
    for(int i = 0; i < _size; i++) _dv[i] = v;
    return this;
  }
  
  /**
   * Sets each cell to exp(-((y-my)^2/(2*sy^2) + (x-mx)^2/(2*sx^2))), an unnormalised Gaussian
   * peaking at 1 at row my, column mx.
   */
  public DoubleMatrix initGaussian(double my, double mx,
				  double sy, double sx) {
    int x, y;
    double scale = 1.0;
    for(y = 0; y < _ysize; y++)
      for(x = 0; x < _xsize; x++)
	_dv[y*_xsize+x] = 
	  scale*Math.exp((-((y-my)*(y-my)/2.0/sy/sy+(x-mx)*(x-mx)/2.0/sx/sx)));
    return this;
  }
  /**
   * Zeros everything, then sets an h-row by w-column block from (y0, x0) to 1; the caller must
   * keep the block inside the matrix.
   */
  public DoubleMatrix initBox(int y0, int x0, int h, int w) {
    int x, y;
    this.fill(0);
    for(y = y0; y < y0+h; y++)
      for(x = x0; x < x0+w; x++)
	_dv[y*_xsize+x] = 1;
    return this;
  }
  /**
   * Here x and y are step sizes: with a=1, x=2, y=10 the cell at row 1, column 2 gets 1+4+10 = 15.
   */
  public DoubleMatrix initGrid(double a, double x, double y) {
    int ix, iy, pos = 0;
    for(iy=0; iy<_ysize; iy++)
      for(ix=0; ix<_xsize; ix++)
	_dv[pos++] = a + ix*x + iy*y;
    return this;
  }
  public DoubleMatrix initRandom(double min, double max) {
    for(int i = 0; i < _size; i++)
      _dv[i] = min + Math.random()*(max-min);
    return this;
  }
  /**
   * Puts ones on the main diagonal up to the smaller dimension, so non-square matrices work too.
   */
  public DoubleMatrix initIdentity() {
    this.fill(0);
    int imin = Math.min(_ysize, _xsize);
    for(int i = 0; i < imin; i++)
      _dv[i*_xsize+i] = 1;
    return this;
  }

  public int xsize()
  {
    return _xsize;
  }
  public int ysize()
  {
    return _ysize;
  }
  public int getXSize()
  {
    return _xsize;
  }
  public int getYSize()
  {
    return _ysize;
  }

  /**
   * An x past the row end addresses the next row, since only the flat index is used.
   */
  public void setElem(int y, int x, double d)
  {
    _dv[y*_xsize+x] = d;
  }
  public double getElem(int y, int x)
  {
    return _dv[y*_xsize+x];
  }

  public DoubleMatrix addElem(int y, int x, double v)
  {
    _dv[y*_xsize+x] += v;
    return this;
  }
  public DoubleMatrix subElem(int y, int x, double v)
  {
    _dv[y*_xsize+x] -= v;
    return this;
  }
  public DoubleMatrix mulElem(int y, int x, double v)
  {
    _dv[y*_xsize+x] *= v;
    return this;
  }
  public DoubleMatrix divElem(int y, int x, double v)
  {
    _dv[y*_xsize+x] /= v;
    return this;
  }

  /**
   * Returns a copy, so changing the vector leaves the matrix untouched.
   */
  public DoubleVector getRow(int y)
  {
    DoubleVector r = new DoubleVector(_xsize);
    System.arraycopy(_dv, y*_xsize, r._dv, 0, _xsize);
    return r;
  }
  public DoubleVector getColumn(int x)
  {
    DoubleVector r = new DoubleVector(_ysize);
    for(int i = 0; i < _ysize; i++) r._dv[i] = _dv[i*_xsize+x];
    return r;
  }
  /**
   * Copies the first _xsize values of v; v needs at least that many.
   */
  public void setRow(int r, DoubleVector v)
  {
    System.arraycopy(v._dv, 0, _dv, r*_xsize, _xsize);
  }
  public void setColumn(int c, DoubleVector v)
  {
    int pos = c;
    for(int i = 0; i < _ysize; i++){
      _dv[pos] = v._dv[i];
      pos += _xsize;
    }
  }
  /**
   * Bounds are inclusive, so (1, 2, 0, 3) gives a 2 by 4 copy; rows wider than 10 use one
   * arraycopy per row, narrower ones an element loop, with the same result.
   */
  public DoubleMatrix getSubMatrix(
    int y0, int y1, int x0, int x1)
  {
    int sy = y1-y0+1, sx = x1-x0+1;
    DoubleMatrix tmp = new DoubleMatrix(sy, sx);
    if (sx > 10){
      for(int y=0; y<sy; y++)
	System.arraycopy(_dv, _xsize*(y+y0)+x0, tmp._dv, sx*(y), sx);
    }else
      for(int y=0; y<sy; y++)
	for(int x=0; x<sx; x++)
	  tmp._dv[y*sx+x]=_dv[(y+y0)*_xsize+x+x0];
    return tmp;
  }

  /**
   * Reads in storage order and writes each value to row x, column y of a new _xsize by _ysize
   * matrix.
   */
  public DoubleMatrix transpose()
  {
    int x, y, pos = 0;
    DoubleMatrix t = new DoubleMatrix(_xsize, _ysize);
    for(y=0; y<_ysize; y++)
      for(x=0; x<_xsize; x++)
	t._dv[x*_ysize+y] = _dv[pos++];
    return t;
  }
  public double det()
    // you never should do this on large matrices
  {
    double det, sign;
    // Cofactor expansion along row 0, recursing on minors with alternating sign; non-square or
    // empty gives 0, and [[1,2],[3,4]] gives 1*4-2*3 = -2.
    if ((_xsize>0)&&(_xsize==_ysize))
    {
      det = 0.0; sign = 1.0;
      if (_xsize>2)
	for(int i=0; i<_xsize; i++)
	{
	  // A fresh copy is needed because removeCol and removeRow shrink the matrix in place.
	  DoubleMatrix m=new DoubleMatrix(this);
	  det += sign*m.getElem(0,i)*(m.removeCol(i).removeRow(0).det());
	  sign = -sign;
	}
      else if (_xsize == 2)
	det += _dv[0] * _dv[3] - _dv[1] * _dv[2];
      else
	det = _dv[0];
    }
    else det=0;
    return det;
  }
  public DoubleMatrix inv()
    throws IllegalStateException, ArithmeticException
  {
    DoubleMatrix i;
    // Swaps the diagonal, negates the off-diagonal and divides by the determinant: [[1,2],[3,4]]
    // gives [[-2,1],[1.5,-0.5]].
    if ((xsize()==2)&&(ysize()==2))
    {
      double d=det();
      if (d==0
	  ) throw new ArithmeticException("zero determinant");
      i=new DoubleMatrix(2,2);
      i._dv[0] =  _dv[3] / d;
      i._dv[3] =  _dv[0] / d;
      i._dv[1] = -_dv[1] / d;
      i._dv[2] = -_dv[2] / d;
    }
    else throw
	   new IllegalStateException("only 2*2 Matrices supported for inversion");
    return i;
  }
  public DoubleMatrix cov()
  {
    // compute the covariance matrix
    int i, j, k;
    double c;
    DoubleMatrix cm;
    DoubleVector mean;

    mean = getColMean();
    cm = new DoubleMatrix(_xsize, _xsize);

    // Rows are samples and columns variables; each entry is mean(xi*xj) minus mean_i*mean_j,
    // dividing by _ysize, with only the upper triangle computed and mirrored.
    for(i = 0; i < _xsize; i++)
      for(j = i; j < _xsize; j++)
      {
	for(c=0.0, k=0; k<_ysize; k++)
	  c += _dv[_xsize*k+i]*_dv[_xsize*k+j];
	c = c/_ysize - mean._dv[i]*mean._dv[j];
	cm._dv[_xsize*i+j] = c;
	if (i!=j) cm._dv[_xsize*j+i] = c;
      }

    return cm;
  }

  /**
   * Starts from _dv[0], so the matrix must hold at least one element.
   */
  public double min()
  {
    double m;
    m = _dv[0];
    for(int i = 1; i < _size; i++) if (_dv[i]<m) m = _dv[i];
    return m;
  }
  public double max()
  {
    double m;
    m = _dv[0];
    for(int i = 1; i < _size; i++) if (_dv[i]>m) m = _dv[i];
    return m;
  }
  public double sum()
  {
    double s;
    s = 0.0;
    for(int i = 0; i < _size; i++)
      s += _dv[i];
    return s;
  }
  public DoubleVector getRowSum()
  {
    DoubleVector v;
    int x,y,pos=0;
    v = new DoubleVector(_ysize);
    for(y=0; y<_ysize; y++)
      for(x=0; x<_xsize; x++)
	v._dv[y] += _dv[pos++];
    return v;
  }
  public DoubleVector getColSum()
  {
    DoubleVector v;
    int x,y,pos=0;
    v = new DoubleVector(_xsize);
    for(y=0; y<_ysize; y++)
      for(x=0; x<_xsize; x++)
	v._dv[x] += _dv[pos++];
    return v;
  }
  public DoubleVector getRowMean()
  {
    return getRowSum().div(_xsize);
  }
  public DoubleVector getColMean()
  {
    return getColSum().div(_ysize);
  }

  /**
   * Inserts v as row pos, shifting later rows down; on an empty matrix v becomes the only row and
   * sets the column count.
   */
  public DoubleMatrix insertRow(DoubleVector v, int pos)
    throws IllegalArgumentException
  {
    double[] dv_old = null;
    if ((_xsize!=0)&&(_ysize!=0))
    {
      if (v.size()!=_xsize)
	throw new IllegalArgumentException("vector has wrong size");
      _ysize++;
    }
    else { _xsize = v.size(); _ysize = 1; }
    dv_old = _resize(_ysize*_xsize,_xsize*pos);
    // When _resize returns null the trailing rows are read back from _dv itself.
    if (dv_old==null) dv_old = _dv;
    System.arraycopy(dv_old,
		     _xsize*(pos),_dv,_xsize*(pos+1), _xsize*(_ysize-1-pos));
    System.arraycopy(v._dv,0,_dv,_xsize*pos,_xsize);
    // An empty v leaves a 0 by 0 matrix.
    if (_xsize==0) _ysize=0;
    return this;
  }
  /**
   * Inserts v as column pos; inserting (p,q) at column 1 of [[a,b],[c,d]] yields a,p,b,c,q,d.
   */
  public DoubleMatrix insertCol(DoubleVector v, int pos)
    throws IllegalArgumentException
  {
    double[] dv_old = null;
    if ((_xsize!=0)&&(_ysize!=0))
    {
      if (v.size()!=_ysize)
	throw new IllegalArgumentException("vector has wrong size");
      _xsize++;
    }
    else { _xsize = 1; _ysize = v.size(); }
    dv_old = _resize(_ysize*_xsize,pos);
    if (dv_old==null) dv_old = _dv;
    if (_xsize==1)
    {
      if (_ysize>0)
	System.arraycopy(v._dv,0,_dv,0,_ysize);
      else
	_xsize = 0;
    }
    else
    {
      // Rows are rebuilt from the last upward so each source run is read before being overwritten
      // when old and new storage share one array; each copy moves the tail of old row i together
      // with the head of old row i+1, which are contiguous.
      int i;
      int xsize_old = _xsize-1;
      int pos_old = (xsize_old)*(_ysize-1)+pos;
      int pos_new = (_xsize)*(_ysize-1)+pos;
      System.arraycopy(dv_old,pos_old, _dv,pos_new+1, _xsize-1-pos);
      _dv[pos_new] = v._dv[_ysize-1];
      for(i=_ysize-2; i>=0; i--)
      {
	pos_new -= _xsize;
	pos_old -= xsize_old;
	System.arraycopy(dv_old,pos_old, _dv,pos_new+1, xsize_old);
	_dv[pos_new] = v._dv[i];
      }
    }
    return this;
  }
  public DoubleMatrix appendRow(DoubleVector v)
  {
    insertRow(v,_ysize);
    return this;
  }
  public DoubleMatrix appendCol(DoubleVector v)
  {
    insertCol(v,_xsize);
    return this;
  }
  public DoubleMatrix removeRow(int pos)
  {
    // Shifts later rows up in place before shrinking; removing the only row leaves 0 by 0.
    System.arraycopy(_dv, _xsize*(pos+1), _dv, _xsize*(pos), _xsize*(_ysize-1-pos));
    _ysize--;
    _resize(_xsize*_ysize,true);
    if (_ysize==0) _xsize = 0;
    return this;
  }
  public DoubleMatrix removeCol(int pos)
  {
    int i, xsize_new, pos_new, pos_old;
    // move objects
    if (_xsize>1)
    {
      xsize_new = _xsize-1;
      pos_new = pos;
      pos_old = pos+1;
      // Compacts front to back, as the destination always lags the source; each copy spans the
      // tail of one row and the head of the next, and the last copy moves the final row's tail.
      for(i=0; i<_ysize-1; i++)
      {
	System.arraycopy(_dv, pos_old, _dv, pos_new, xsize_new);
	pos_new += xsize_new;
	pos_old += _xsize;
      }
      System.arraycopy(_dv, pos_old, _dv, pos_new, _xsize-1-pos);
    }
    // trimm size
    _xsize--;
    _resize(_xsize*_ysize,true);
    if (_xsize==0) _ysize = 0;
    return this;
  }

  public String toString()
  {
    int x, y;
    String s = "";
    // Writes values comma-separated, one line per row, each ending in a newline.
    for(y = 0; y < _ysize; y++)
    {
      for(x = 0; x <_xsize -1; x++)
	s += _dv[y*_xsize+x]+",";
      s += _dv[y*_xsize+_xsize-1]+"\n";
    }
    return s;
  }
  public String toShortString()
  {
    int x, y;
    String s = "";
    for(y = 0; y < _ysize; y++)
    {
      for(x = 0; x <_xsize -1; x++)
	s += StringUtil.doubleToString(_dv[y*_xsize+x])+",";
      s += StringUtil.doubleToString(_dv[y*_xsize+_xsize-1])+"\n";
    }
    return s;
  }
};
