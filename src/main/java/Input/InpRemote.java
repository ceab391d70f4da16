package Input;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The InpRemote interface wraps a MATLAB function into a Java interface.
 */
public interface InpRemote extends Poolable {

	/**
	 * Disposes of the component, releasing its resources.
	 */
	public void dispose() throws RemoteException;

    /**
     * Provides an interface for the <code>Function1</code> MATLAB function in which
     * the input and output arguments are specified as an array of Java objects.
     *
     * @exception RemoteException An error has occurred during the function call or during the remote communication.
     */
    public Object[] Function1(int nargout, Object... rhs) throws RemoteException;
}
