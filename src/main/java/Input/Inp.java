package Input;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Inp class wraps a MATLAB function into a Java class.
 */
public class Inp extends MWComponentInstance<Inp>{

    /**
     * Holds every live instance so disposeAllInstances can reach them; always read and written
     * under the Inp.class lock.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    /**
     * One signature object is shared by main and all Function1 overloads.
     */
    private static final MWFunctionSignature sFunction1Signature =
        new MWFunctionSignature(1, false, "Function1", 1, false);

    /**
     * Every public constructor ends here, and the instance is registered only after super(mcr)
     * returns, so a failed initialization never enters sInstances.
     */
    private Inp(MWMCR mcr) throws MWException
    {
       super(mcr);
       // add this to sInstances
       synchronized(Inp.class) {
           sInstances.add(this);
       }
    }

    /**
     * constructor Inp()
     * This constructor loads the component into memory using the default
     * component options.
     * @exception MWException Thrown if initialization fails.
     */
    public Inp() throws MWException
    {
        this(InputMCRFactory.newInstance());
    }

    /**
     * static private method getPathToComponentOptions()
     * Builds <code>MWComponentOptions</code> that extract and look up the CTF
     * archive in the given path.
     * @param path String specifying the path to the component
     * @return  <code>MWComponentOptions</code> instance specifying the component options
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same path serves as both the extraction location and the directory the CTF archive
        // is read from.
        return new MWComponentOptions(
                           new MWCtfExtractLocation(path),
                           new MWCtfDirectorySource(path));
    }

    /**
     * constructor Inp(String pathToComponent)
     * This constructor loads the component into memory from the given path.
     * @param componentPath String specifying the path to component
     * @exception MWException Thrown if initialization fails.
     */
    public Inp(String componentPath) throws MWException
    {
        this(InputMCRFactory.newInstance(getPathToComponentOptions(componentPath)));
    }

    /**
     * constructor Inp(MWComponentOptions options) This constructor loads the
     * component into memory using the given <code>MWComponentOptions</code>.
     * @param options <code>MWComponentOptions</code> instance specifying the component
     * options.
     * @exception MWException Thrown if initialization fails.
     */
    public Inp(MWComponentOptions options) throws MWException
    {
        this(InputMCRFactory.newInstance(options));
    }

    /**
     * dispose method
     * Disposes of this instance and removes it from the set of live instances.
     */
    @Override
    public void dispose()
    {
        try {
            // The finally block removes the instance from sInstances even when the superclass
            // dispose throws, so a failed disposal never stays registered.
            super.dispose();
        } finally {
            synchronized(Inp.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
    * main method
    */
    public static void main(String[] inputArgs)
    {
        try {
            MWMCR mcr = InputMCRFactory.newInstance();
            mcr.runMain(sFunction1Signature, inputArgs);
            mcr.dispose();
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * disposeAllInstances method
     * Disposes of all instances of this class and clears the set of live instances.
     */
    public static void disposeAllInstances()
    {
        // Each dispose() takes the Inp.class lock again while this thread holds it; Java monitors
        // are reentrant, so this does not deadlock.
        synchronized(Inp.class) {
            // iterate over a copy, since dispose() removes the instance from sInstances
            for (Disposable instance : new ArrayList<Disposable>(sInstances)) {
                instance.dispose();
            }
            // This runs only if every dispose() returned normally; an exception leaves the loop
            // before the set is cleared.
            sInstances.clear();
        }
    }

    /**
     * Provides the standard interface for calling the <code>Function1</code>
     * MATLAB function.
     *
     * Output:
     *   Java objects in which to store output variables returned from the
     *   MATLAB function.
     *
     * Input:
     *   Java objects containing input variables to pass to the MATLAB function.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public void Function1(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sFunction1Signature);
    }

    /**
     * Provides the standard interface for calling the <code>Function1</code>
     * MATLAB function with the outputs and inputs given as arrays.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public void Function1(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList returns a fixed-size view backed by lhs, so outputs the call stores in the
        // list show up in the caller's array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sFunction1Signature);
    }

    /**
     * Provides an interface for the <code>Function1</code> MATLAB function in which
     * the input and output arguments are specified as an array of Java objects.
     * Returns an array of <code>nargout</code> output values.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public Object[] Function1(int nargout, Object... rhs) throws MWException
    {
        // The array starts as nargout nulls and is filled through the list view on the next line;
        // a negative nargout throws NegativeArraySizeException here.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sFunction1Signature), sFunction1Signature);
        return lhs;
    }

 }
