/*
 * Builds output functions from an integer code or from a name. The static table maps the
 * lower-case English names and the German names onto the same codes 0 to 4, and the string lookup
 * resolves a name through that table and then uses the integer switch. Each known code creates a
 * new instance with fixed default parameters, and an unknown code or name returns null.
 */
package nijb.math;

import java.util.Hashtable;

public class OutputFunctionFactory
{
    private static Hashtable ht = new Hashtable();
    static
    {
        ht.put("linear",     new Integer(0));
        ht.put("gaussian",   new Integer(1));
        ht.put("sigmoidal",  new Integer(2));
        ht.put("step",       new Integer(3));
        ht.put("ramp",       new Integer(4));

        // The lookup is case-sensitive, so "Linear" and "linear" are separate keys that map to the
        // same code.
        ht.put("Linear",             new Integer(0));
        ht.put("Gaussfunktion",      new Integer(1));
        ht.put("Sigmoidfunktion",    new Integer(2));
        ht.put("Stufenfunktion",     new Integer(3));
        ht.put("Rampenfunktion",     new Integer(4));
    }

    public static OutputFunction getOutputFunction(int outFunc) 
    {
        switch( outFunc )
        {
            case 0: return new LinearOutputFunction();
            case 1: return new GaussianOutputFunction(1);
            case 2: return new SigmoidOutputFunction();
            case 3: return new StepOutputFunction(0);
            // This ramp is 0 up to z=0.2 and 1 from z=0.8.
            case 4: return new RampOutputFunction(0.2, 0.8);
        }
        // unknown number
        return null;
    }
    public static OutputFunction getOutputFunction(String ofs)
    {
        // Hashtable.get throws NullPointerException for a null name.
        Integer i = (Integer)ht.get(ofs);
        if( i != null )
            return getOutputFunction(i.intValue());
        // unknown name
        return null;
    }
}
