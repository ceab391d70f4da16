// Stand-in for the runtime library.
package com.mathworks.toolbox.javabuilder.pooling;

/** A component interface that is called over Java RMI. */
public interface Poolable extends java.rmi.Remote {
}
