/*
 * Tests Inp against its packaged archive: loading from the jar resource, from a folder holding
 * Input.ctf and from component options, then the list, array and count forms of Function1, what
 * Inp.main prints, disposal, and calls through an RMI-exported proxy. Each test makes its own Inp
 * instances, and the injected temp folder gives the loading tests a place to copy and extract the
 * archive.
 */
package Input;

import static org.junit.jupiter.api.Assertions.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InpTest {
    /**
     * Subfolder that extraction creates under the extract location; the loading test checks
     * Function1.m appears inside it.
     */
    private static final String COMPONENT_ID = "Input_7EBF472BBFC772DC966CFAEF283AF621";

    @TempDir
    Path dir;

    @Test
    void loadsComponentFromJarFolderOrOptions() throws Exception {
        assertEquals("jar", new Inp().Function1(1, "jar")[0]);

        Path folder = Files.createDirectories(dir.resolve("folder"));
        // The folder constructor reads Input.ctf from the given folder, so the jar's copy is
        // placed there first.
        Files.copy(Inp.class.getResourceAsStream("Input.ctf"), folder.resolve("Input.ctf"));
        assertEquals("folder", new Inp(folder.toString()).Function1(1, "folder")[0]);
        // The folder also serves as the extract location, so the extracted files land beside the
        // archive.
        assertTrue(Files.exists(folder.resolve(COMPONENT_ID).resolve("Function1.m")));

        Path extractTo = dir.resolve("extract");
        Inp fromOptions = new Inp(new MWComponentOptions(new MWCtfExtractLocation(extractTo.toString())));
        assertEquals("options", fromOptions.Function1(1, "options")[0]);
        assertTrue(Files.exists(extractTo.resolve(COMPONENT_ID).resolve("Function1.m")));
    }

    @Test
    void folderWithoutArchiveFails() {
        // The temp folder holds no Input.ctf, so loading fails at construction, not at the first
        // call.
        assertThrows(MWException.class, () -> new Inp(dir.toString()));
    }

    @Test
    void callsFunction1InThreeForms() throws Exception {
        Inp inp = new Inp();
        // One null slot, which the call overwrites with the single output.
        List<Object> lhs = new ArrayList<>(Arrays.asList((Object) null));
        inp.Function1(lhs, List.of(2.5));
        assertEquals(2.5, lhs.get(0));

        Object[] outputs = new Object[1];
        // A single value comes back as a Double (2.5 above), while two values come back as a
        // double[].
        inp.Function1(outputs, new Object[] {new double[] {1, 2}});
        assertArrayEquals(new double[] {1, 2}, (double[]) outputs[0]);

        // The apostrophe checks that quotes in a string input survive the call.
        assertEquals("it's", inp.Function1(1, "it's")[0]);
        // Asking two outputs of a one-output function fails with the error text from Octave.
        MWException e = assertThrows(MWException.class, () -> inp.Function1(2, "x"));
        assertTrue(e.getMessage().contains("too many outputs"), e.getMessage());
    }

    @Test
    void mainPrintsResultOrError() {
        assertTrue(mainOutput("hello").contains("ans = hello"));
        assertTrue(mainOutput("a", "b").contains("too many inputs"));
    }

    /** What Inp.main printed to System.out and System.err. */
    private static String mainOutput(String... args) {
        // Restored in finally so later tests print normally even if main throws.
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        System.setErr(new PrintStream(buffer));
        try {
            Inp.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }

    @Test
    void disposedInstancesRefuseCalls() throws Exception {
        Inp one = new Inp();
        one.dispose();
        assertThrows(MWException.class, () -> one.Function1(1, "x"));

        Inp two = new Inp();
        Inp three = new Inp();
        // Also disposes instances that were never disposed one by one.
        Inp.disposeAllInstances();
        assertThrows(MWException.class, () -> two.Function1(1, "x"));
        assertThrows(MWException.class, () -> three.Function1(1, "x"));
    }

    @Test
    void callsAndDisposesThroughExportedStub() throws Exception {
        Inp inp = new Inp();
        // The runtime's part: a proxy that forwards each InpRemote call to the Inp.
        InpRemote proxy = (InpRemote) Proxy.newProxyInstance(InpRemote.class.getClassLoader(),
            new Class<?>[] {InpRemote.class},
            (self, method, args) -> Inp.class.getMethod(method.getName(), method.getParameterTypes()).invoke(inp, args));
        InpRemote stub = (InpRemote) UnicastRemoteObject.exportObject(proxy, 0);
        try {
            assertEquals("remote", stub.Function1(1, "remote")[0]);
            stub.dispose();
            // The stub's dispose reached the same Inp through the proxy.
            assertThrows(MWException.class, () -> inp.Function1(1, "x"));
        } finally {
            UnicastRemoteObject.unexportObject(proxy, true);
        }
    }
}
