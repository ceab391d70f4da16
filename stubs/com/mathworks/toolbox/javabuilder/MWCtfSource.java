// Stand-in for the runtime library.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's CTF archive, <component name>.ctf, is read from. */
public interface MWCtfSource {
    /** Opens the archive; throws IOException when there is none. */
    InputStream open(String componentName) throws IOException;
}
