// Stand-in for the runtime library.
package com.mathworks.toolbox.javabuilder;

/** Something that holds resources until it is disposed. */
public interface Disposable {
    void dispose();
}
