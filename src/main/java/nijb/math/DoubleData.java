package nijb.math;

/** Base class for all data types that consist of pure <code>double</code> values.
*/

public abstract class DoubleData {
	
	/** changes the size, keeping the old data if copy_data is set
	*/
	protected void _resize(int size, boolean copy_data)	{
		
		    // Capacity only grows and never shrinks; _size alone marks how many entries are in
		    // use.
		    if (size > _dv.length) {
		      
			if(copy_data) {
			    // The new capacity is old length plus size, for example 4+6 gives 10.
			    double[] tmp = new double[_dv.length+size];
			    System.arraycopy(_dv,0,tmp,0,_size);
			    _dv = tmp;	
			}
			else {
				_dv = new double[_dv.length+size];	
			}
		    }   			
			_size=size;
		}

	/** changes the size of the vector without loosing old data
	<br>return and keep the data which was lost during resize()
	<br>if explicitly returned
	*/
	protected double[] _resize(int size, int copysize)	{
		
		    double[] ret=null;
			
		    // Old data that does not fit is handed back only when the array grows and copysize is
		    // below _size; otherwise null is returned.
		    if (size > _dv.length)  {
			      if( copysize<_size ) {
					  ret=_dv;
			      }
				 
		  	      double[] tmp = new double[_dv.length+size];
			      // Only min(copysize, _size) entries are carried over into the larger array.
			      System.arraycopy(_dv,0,tmp,0,Math.min(copysize,_size));
			      _dv = tmp;
					
			}   			
			_size=size;
			return ret;
		}
	
	/** modifiable by resize()-function
	*/
	protected double[] _dv;
	// number of used entries
	protected int _size=0;

	protected DoubleData(int size) {
		super();
		
		_size=size;
		_dv=new double[_size];
	}
}
