package Input;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The InputMCRFactory class creates MWMCR instances for Inp.
 */
public class InputMCRFactory
{
    // Id of the component.
    private static final String sComponentId = "Input_7EBF472BBFC772DC966CFAEF283AF621";

    // Default options: extract to cache, load the CTF archive through this class's class loader.
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            new Object[] { MWCtfExtractLocation.EXTRACT_TO_CACHE,
                           new MWCtfClassLoaderSource(InputMCRFactory.class) }
        );

    // Name of the component.
    private static final String sComponentName = "Input";

    /**
     * Constructs a new instance of the <code>InputMCRFactory</code>
     * class.
     */
    private InputMCRFactory()
    {
        // Never called.
    }

    /**
    * Creates and returns an instance of the MCR.
    * @param componentOptions <code>MWComponentOptions</code> instance specifying the component options.
    * @throws MWException An error has occurred while creating the MCR.
    * @return MWMCR instance.
    */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // A null CTF source means the caller chose none; the default is set on a new options
        // object, not on the one passed in.
        if (null == componentOptions.getCtfSource()) {
            //The caller did not set the CTF archive source.
            //Fall back to the default CTF source.
            componentOptions = new MWComponentOptions(componentOptions);
            // Only the CTF source is taken from the defaults; the caller's extract location and
            // other settings are kept.
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }

        // Every MCR for this component is created through this call with the same component name
        // and id.
        return MWMCR.newInstance(
            componentOptions,
            InputMCRFactory.class,
            sComponentName,
            sComponentId,
            new int[]{8,5,0}
        );
    }

    /**
    * Creates and returns an instance of the MCR.
    * @throws MWException An error has occurred while creating the MCR.
    * @return MWMCR instance.
    */
    public static MWMCR newInstance() throws MWException
    {
            // The default options already name a class-loader CTF source and extract to the cache.
            return newInstance(sDefaultComponentOptions);
    }
}
