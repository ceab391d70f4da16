// Stand-in for the runtime library.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the CTF archive from a folder. */
public class MWCtfDirectorySource implements MWCtfSource {
    private final File fDirectory;

    public MWCtfDirectorySource(String path) {
        fDirectory = new File(path);
    }

    public InputStream open(String componentName) throws IOException {
        return new FileInputStream(new File(fDirectory, componentName + ".ctf"));
    }
}
