// Stand-in for the runtime library.
package com.mathworks.toolbox.javabuilder;

/** An error while loading the component or running its MATLAB code. */
public class MWException extends Exception {
    public MWException(String message) {
        super(message);
    }
}
