/*
 * Holds a one-dimensional array of doubles in DoubleData's storage with element-wise arithmetic,
 * reductions, rescaling and growth. Most modifiers change this vector in place and return it for
 * chaining; new vectors come only from the constructors, subVector, outerProduct and
 * mul(DoubleMatrix). Operations taking another vector loop over this vector's _size and read the
 * argument at the same index, so the argument must be at least as long.
 */
package nijb.math;

import nijb.util.StringUtil;

public class DoubleVector
  extends  DoubleData
{
  public DoubleVector()
  {
    super(0);
  }
  public DoubleVector(int size)
  {
    super(size);
  }
  public DoubleVector(DoubleVector other)
  {
    super(other._size);
    System.arraycopy(other._dv, 0, this._dv, 0, this._size);
  }
  public DoubleVector(double[] d)
  {
    super(d.length);
    System.arraycopy(d, 0, this._dv, 0, this._size);
  }

  /**
   * Resizes only when the lengths differ, then overwrites every value.
   */
  public DoubleVector copy(DoubleVector v)
  {
    if (_size!= v._size) _resize(v._size, false);
    System.arraycopy(v._dv, 0, this._dv, 0, this._size);
    return this;
  }

  public DoubleVector add(double v)
  {
    for(int i = 0; i < _size; i++)
      _dv[i] += v;
    return this;
  }
  public DoubleVector sub(double v)
  {
    for(int i = 0; i < _size; i++)
      _dv[i] -= v;
    return this;
  }
  public DoubleVector mul(double v)
  {
    for(int i = 0; i < _size; i++)
      _dv[i] *= v;
    return this;
  }
  public DoubleVector div(double v)
  {
    for(int i = 0; i < _size; i++)
      _dv[i] /= v;
    return this;
  }
  public DoubleVector add(DoubleVector v)
  {
    for(int i = 0; i < _size; i++)
      _dv[i] += v._dv[i];
    return this;
  }
  public DoubleVector sub(DoubleVector v)
  {
    for(int i = 0; i < _size; i++)
      _dv[i] -= v._dv[i];
    return this;
  }
  /**
   * Multiplies element by element; dotProduct gives the scalar product.
   */
  public DoubleVector mul(DoubleVector v)
  {
    for(int i = 0; i < _size; i++)
      _dv[i] *= v._dv[i];
    return this;
  }
  public double dotProduct(DoubleVector v)
  {
    double d = 0.0;
    for(int i = 0; i < _size; i++)
      d += _dv[i] * v._dv[i];
    return d;
  }
  /**
   * Builds a _size by v._size matrix with entry (y, x) = this[y]*v[x]; (1,2) with (3,4,5) gives
   * [[3,4,5],[6,8,10]].
   */
  public DoubleMatrix outerProduct(DoubleVector v)
  {
    DoubleMatrix dm = new DoubleMatrix(_size, v._size);
    for(int x = 0; x < v._size; x++)
      for(int y = 0; y < _size; y++)
	dm.setElem(y, x, _dv[y]*v._dv[x]);
    return dm;
  }
  
  /**
   * Treats this vector as a row vector: result element x is this vector dotted with column x of m,
   * so its length should match m's row count.
   */
  public DoubleVector mul(DoubleMatrix m)
  {
    int xsize = m.getXSize();
    DoubleVector r = new DoubleVector(xsize);
    for(int x = 0; x < xsize; x++)
      r.setElem(x, dotProduct(m.getColumn(x)));
    return r;
  }

  public double getElem(int i)
  {
    return _dv[i];
  }
  
  public void setElem(int i, double d)
  {
    _dv[i] = d;
  }
  
  public DoubleVector addElem(int i, double v)
  {
    _dv[i] += v;
    return this;
  }
  public DoubleVector subElem(int i, double v)
  {
    _dv[i] -= v;
    return this;
  }
  public DoubleVector mulElem(int i, double v)
  {
    _dv[i] *= v;
    return this;
  }
  public DoubleVector divElem(int i, double v)
  {
    _dv[i] /= v;
    return this;
  }

  // modifiers
  public DoubleVector fill(double v) {
    for(int i = 0; i < _size; i++) _dv[i] = v;
    return this;
  }
  /**
   * Writes v, v+inc, v+2*inc and so on; (0, 0.5) on four entries gives 0, 0.5, 1, 1.5.
   */
  public DoubleVector fillIncremental(double v, double inc) {
    double vv = v;
    for(int i = 0; i < _size; i++){
      _dv[i] = vv;
      vv += inc;
    }
    return this;
  }
  public DoubleVector initRandom(double min, double max) {
    for(int i = 0; i < _size; i++)
      _dv[i] = Math.random()*(max-min)+min;
    return this;
  }

  public int size()
  {
    return _size;
  }

  public void resize(int nr) {
    _resize(nr, true);
  }
  public int getXSize() {
    return size();
  }
  public void clear() {
    _resize(0, false);
  }

  public double min()
  {
    double m = _dv[0];
    for(int i = 1; i < _size; i++)
      if (_dv[i]<m) m = _dv[i];
    return m;
  }
  /**
   * Strict comparison keeps the first index on ties, and the vector must not be empty.
   */
  public int argMin()
  {
    int idx = 0;
    double m = _dv[0];
    for(int i = 1; i < _size; i++)
      if (_dv[i]<m) { m = _dv[i]; idx = i; }
    return idx;
  }

  public double max()
  {
    double m = _dv[0];
    for(int i = 1; i < _size; i++)
      if (_dv[i]>m) m = _dv[i];
    return m;
  }
  public int argMax()
  {
    int idx = 0;
    double m = _dv[0];
    for(int i = 1; i < _size; i++)
      if (_dv[i]>m) { m = _dv[i]; idx = i; }
    return idx;
  }

  public double euklidLength()
  {
    double l = 0.0;
    for(int i = 0; i < _size; i++)
      l += _dv[i] * _dv[i];
    return Math.sqrt(l);
  }
  public double manhattanLength()
  {
    double l = 0.0;
    for(int i = 0; i < _size; i++)
      l += Math.abs(_dv[i]);
    return l;
  }

  /**
   * Smallest absolute value; an empty vector gives 0.0 instead of reading _dv[0].
   */
  public double minLength()
  {
    double m,d;
    if (_size>0){
      m = Math.abs(_dv[0]);
      for(int i = 1; i < _size; i++)
	if ((d=Math.abs(_dv[i]))<m) m = d;
      return m;
    }else return 0.0;
  }
  public double maxLength()
  {
    double m,d;
    if (_size>0){
      m = Math.abs(_dv[0]);
      for(int i = 1; i < _size; i++)
	if ((d=Math.abs(_dv[i]))>m) m = d;
      return m;
    }else return 0.0;
  }

  public double sum()
  {
    double l = 0.0;
    for(int i = 0; i < _size; i++)
      l += _dv[i];
    return l;
  }
  /**
   * An empty vector gives 0.0/0, which is NaN.
   */
  public double mean()
  {
    return sum()/_size;
  }
  /**
   * Sample standard deviation dividing by _size-1: (1,2,3) has mean 2, squared deviations summing
   * to 2, so the result is 1.
   */
  public double std()
  {
    double m = mean();
    double s = 0.0;
    for(int i = 0; i < _size; i++)
    {
      double d = _dv[i]-m;
      s += d*d;
    }
    return Math.sqrt(s/(_size-1));
  }

  /**
   * Zero maps to +1.
   */
  public DoubleVector sgn()
  {
    for(int i = 0; i < _size; i++)
      _dv[i] = _dv[i] >= 0.0 ? 1.0:-1.0;
    return this;
  }
  public DoubleVector abs()
  {
    for(int i = 0; i < _size; i++)
      _dv[i] = Math.abs(_dv[i]);
    return this;
  }
  public void clip(double min, double max)
  {
    for(int i = 0; i < _size; i++){
      if (_dv[i]<min) _dv[i] = min;
      if (_dv[i]>max) _dv[i] = max;
    }
  }
  /**
   * Maps the current minimum to min and maximum to max linearly: (2,4,6) scaled to [0,1] gives 0,
   * 0.5, 1.
   */
  public void scale(double min, double max)
  {
    if (_size>0){
      double omin = _dv[0];
      double omax = _dv[0];
      // calculate min and max
      for(int i = 1; i < _size; i++){
	if (_dv[i]<omin) omin = _dv[i];
	if (_dv[i]>omax) omax = _dv[i];
      }
      // scale
      double factor = (max-min)/(omax-omin);
      for(int i = 0; i < _size; i++)
	_dv[i] = (_dv[i]-omin)*factor + min;
    }
  }
  /**
   * Uses the given source range, not the data's own; with amin 0, amax 10, nmin 0, nmax 1 a value
   * of 15 becomes 1.5.
   */
  public void norm(double amin, double amax, double nmin, double nmax)
  {
    double factor = (nmax-nmin)/(amax-amin);
    for(int i = 0; i < _size; i++)
      _dv[i] = (_dv[i]-amin)*factor + nmin;
  }

  public DoubleVector append(double v) {
    _resize(_size+1, true);
    _dv[_size-1] = v;
    return this;
  }
  public DoubleVector append(DoubleVector v) {
    int old_size = _size;
    _resize(old_size+v._size, true);
    System.arraycopy(v._dv, 0, this._dv, old_size, v._size);
    return this;
  }

  /**
   * Copies l values starting at index b into a new vector.
   */
  public DoubleVector subVector(int b, int l) {
    DoubleVector sub = new DoubleVector(l);
    System.arraycopy(_dv, b, sub._dv, 0, l);
    return sub;
  }

  /**
   * An empty vector gives an empty string.
   */
  public String toString()
  {
    // Joins values with commas, with no trailing comma or newline.
    String s = "";
    for(int i = 0; i < _size-1; i++)
      s += _dv[i]+",";
    if (_size > 0) s += _dv[_size-1];
    return s;
  }
  public String toShortString()
  {
    String s = "";
    for(int i = 0; i < _size-1; i++)
      s += StringUtil.doubleToString(_dv[i])+",";
    if (_size > 0) s += StringUtil.doubleToString(_dv[_size-1]);
    return s;
  }
};
