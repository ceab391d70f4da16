// Stand-in for the runtime library.
package com.mathworks.toolbox.javabuilder.internal;

/** Names a MATLAB function of the component; Octave itself checks the counts of inputs and outputs. */
public class MWFunctionSignature {
    private final String fName;

    public MWFunctionSignature(int nargout, boolean varargout, String name, int nargin, boolean varargin) {
        fName = name;
    }

    public String getName() {
        return fName;
    }
}
