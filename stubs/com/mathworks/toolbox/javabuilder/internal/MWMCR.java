// Stand-in for the runtime library.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * An instance of the runtime: runs the MATLAB functions extracted from the component's CTF
 * archive (a zip of .m files) in GNU Octave, one octave-cli process per call.
 */
public class MWMCR {
    private final File fDirectory;
    private volatile boolean fDisposed;

    private MWMCR(File directory) {
        fDirectory = directory;
    }

    /** Extracts <name>.ctf from the options' CTF source into <extract location>/<id>/. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String name, String id, int[] version) throws MWException {
        Path directory = Path.of(options.getExtractLocation().getPath(), id);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    Path target = directory.resolve(entry.getName());
                    Files.createDirectories(target.getParent());
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("Cannot load the archive of component " + name + ": " + e);
        }
        return new MWMCR(directory.toFile());
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return Arrays.asList(rhs);
    }

    /** Calls the function with rhs as its inputs and lhs.size() as nargout, and sets lhs to its outputs. */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException {
        String call = signature.getName() + "(" + inputs(rhs) + ");";
        if (lhs.isEmpty()) {
            run(call);
            return;
        }
        // Each output comes back as one line: 1 for char or 0, then its values (char as UTF-8 bytes).
        List<String> lines = run("o = cell(1, " + lhs.size() + "); [o{:}] = " + call
            + " for v = o, v = v{1}; printf('%d', ischar(v)); printf(' %.17g', double(v)); printf('\\n'); end")
            .lines().toList();
        List<String> outputs = lines.subList(lines.size() - lhs.size(), lines.size());
        for (int i = 0; i < outputs.size(); i++) {
            String[] fields = outputs.get(i).trim().split(" ");
            double[] values = new double[fields.length - 1];
            for (int j = 0; j < values.length; j++) {
                values[j] = Double.parseDouble(fields[j + 1].replace("Inf", "Infinity"));
            }
            if (fields[0].equals("1")) {
                byte[] bytes = new byte[values.length];
                for (int j = 0; j < values.length; j++) {
                    bytes[j] = (byte) values[j];
                }
                lhs.set(i, new String(bytes, StandardCharsets.UTF_8));
            } else {
                lhs.set(i, values.length == 1 ? (Object) values[0] : values);
            }
        }
    }

    /** Calls the function on the args as char inputs and prints what Octave shows of the result. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        System.out.print(run(signature.getName() + "(" + inputs(Arrays.asList(args)) + ")"));
    }

    public void dispose() {
        fDisposed = true;
    }

    private static String inputs(List<?> rhs) throws MWException {
        StringJoiner joined = new StringJoiner(", ");
        for (Object value : rhs) {
            if (value instanceof String) {
                joined.add("'" + ((String) value).replace("'", "''") + "'");
            } else if (value instanceof Number) {
                joined.add(Double.toString(((Number) value).doubleValue()).replace("Infinity", "Inf"));
            } else if (value instanceof double[]) {
                joined.add(Arrays.toString((double[]) value).replace("Infinity", "Inf"));
            } else {
                throw new MWException("Unsupported input type: " + (value == null ? null : value.getClass().getName()));
            }
        }
        return joined.toString();
    }

    /** Runs the code in octave-cli in the extracted folder and returns what it printed. */
    private String run(String code) throws MWException {
        if (fDisposed) {
            throw new MWException("The component instance has been disposed");
        }
        try {
            Process octave = new ProcessBuilder("octave-cli", "-qfH", "--eval", code).directory(fDirectory).start();
            String out = new String(octave.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            String err = new String(octave.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
            if (octave.waitFor() != 0) {
                throw new MWException(err.lines().findFirst().orElse("Octave failed").replaceFirst("^error: ", ""));
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run Octave: " + e);
        }
    }
}
