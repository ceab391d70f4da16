import Input.Inp;
import Input.InpRemote;

import java.lang.reflect.Proxy;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Calls Function1 on each argument in its three forms, then over RMI through InpRemote.
 * Run with the built jar: java -cp target/Input-1.0.jar example/InpExample.java ARG...
 */
public class InpExample {
    public static void main(String[] args) throws Exception {
        Inp inp = new Inp();
        for (String arg : args) {
            // A number goes in as a number, anything else as a string.
            Object input = arg.matches("-?\\d+(\\.\\d+)?") ? Double.valueOf(arg) : arg;
            List<Object> lhs = new ArrayList<>(Arrays.asList((Object) null));
            inp.Function1(lhs, List.of(input));
            Object[] outputs = new Object[1];
            inp.Function1(outputs, new Object[] {input});
            System.out.println("List form: " + lhs.get(0) + ", array form: " + outputs[0]
                + ", varargs form: " + inp.Function1(1, input)[0]);
        }

        // The runtime's part: a proxy for InpRemote that forwards to the Inp, bound in an RMI registry.
        InpRemote proxy = (InpRemote) Proxy.newProxyInstance(InpRemote.class.getClassLoader(),
            new Class<?>[] {InpRemote.class},
            (self, method, methodArgs) -> Inp.class.getMethod(method.getName(), method.getParameterTypes()).invoke(inp, methodArgs));
        Registry registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
        registry.bind("Inp", UnicastRemoteObject.exportObject(proxy, 0));

        // A client looks it up and calls it.
        InpRemote remote = (InpRemote) LocateRegistry.getRegistry("localhost").lookup("Inp");
        System.out.println("Over RMI: " + Arrays.toString(remote.Function1(1, "remote")));
        remote.dispose();

        UnicastRemoteObject.unexportObject(proxy, true);
        UnicastRemoteObject.unexportObject(registry, true);
        Inp.disposeAllInstances();
    }
}
