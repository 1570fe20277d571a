/*
 * Prepares an Android build's inputs from the command line: each .aar in target/aars is unpacked
 * once, its jars are merged into the class output, and its res folder and manifest package are
 * gathered. A values file then pins drawable ids read from R$drawable.java, and a single aapt run
 * compiles the app, pin and library resources into R.java sources and resources.ap_.
 * writeDrawablePins must run before aapt, because the pins folder is one of aapt's -S inputs.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (initialize phase) with the JDK's single-file launcher.
 * Unpacks the AARs copied to target/aars (classes into target/classes, the test-only ones into
 * target/test-classes), writes the drawable pins taken from R$drawable.java, and runs aapt once
 * to produce R.java (for the app and every library package) and target/resources.ap_.
 * Usage: java src/build/PrepareAndroid.java BASEDIR AAPT FRAMEWORK_RES_APK
 */
public class PrepareAndroid {
    /**
     * Name prefixes that mark an AAR as test-only: for monitor-release.aar the name
     * monitor-release starts with monitor-, so its jars go to target/test-classes, and its
     * resources and package are left out.
     */
    static final List<String> TEST_AARS = List.of("monitor-", "espresso-idling-resource-");
    /** Packages that ship no AAR here but whose R class the code names: the app's own base library, and com.umeng for app ids. */
    static final List<String> EXTRA_R = List.of("com.umeng", "com.wrq.library");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        String aapt = args[1];
        String framework = args[2];
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aars");
        Path unpacked = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(aarDir)) {
            try (Stream<Path> s = Files.list(aarDir)) {
                // Sorting fixes the unpack order, so when two jars hold the same class file, the
                // one copied later (and so overwriting) is the same on every run.
                s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            boolean test = TEST_AARS.stream().anyMatch(name::startsWith);
            Path classes = target.resolve(test ? "test-classes" : "classes");
            // The .done marker is written only after all jars are copied, so a run that failed
            // midway unpacks this AAR again, while a finished AAR is skipped on later builds.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(Files.newInputStream(aar), dir, null);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                // META-INF/ entries are skipped, so manifests and signature files from several
                // libraries are not merged into one class folder.
                for (Path jar : jars) unzip(Files.newInputStream(jar), classes, "META-INF/");
                Files.writeString(dir.resolve(".done"), "");
            }
            if (test) continue;
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
            Path rtxt = dir.resolve("R.txt");
            // Only an AAR with a non-empty R.txt adds its manifest package to --extra-packages,
            // and only if a package attribute is found.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        packages.addAll(EXTRA_R);
        Path appRes = base.resolve("src/main/res");
        Path pins = target.resolve("generated-res/pins");
        writeDrawablePins(base, appRes, resDirs, pins);

        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -m writes R.java under package folders in gen, -f overwrites the previous resources.ap_,
        // and --auto-add-overlay lets later -S folders add resources the earlier ones lack; app
        // res is listed first so it takes precedence.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", appRes.toString(), "-S", pins.toString()));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.add("--extra-packages");
        // The TreeSet yields each package once in sorted order, e.g. com.umeng:com.wrq.library
        // when no AAR contributes a package.
        cmd.add(String.join(":", packages));
        // inheritIO sends aapt's output to the build log; a non-zero exit prints the full command
        // and ends the JVM with aapt's own exit code, so the failure reaches the caller.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("aapt failed: " + String.join(" ", cmd));
            System.exit(rc);
        }
    }

    /** Pins every drawable of R$drawable.java that some resource directory defines to its number. */
    static void writeDrawablePins(Path base, Path appRes, List<Path> libRes, Path pins) throws IOException {
        Path src = base.resolve("src/main/java/com/lorromex/aijiyuan/R$drawable.java");
        Set<String> defined = new HashSet<>();
        List<Path> all = new ArrayList<>(libRes);
        all.add(0, appRes);
        for (Path res : all) collectDrawables(res, defined);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Each int constant with a hex value is a candidate, e.g. int logo = 0x7f0a0001 becomes
        // <public type="drawable" name="logo" id="0x7f0a0001"/>; names no resource folder defines
        // are dropped.
        Matcher m = Pattern.compile("int\\s+(\\w+)\\s*=\\s*0x([0-9a-fA-F]+)").matcher(Files.readString(src));
        while (m.find()) {
            if (defined.contains(m.group(1))) {
                sb.append("  <public type=\"drawable\" name=\"").append(m.group(1))
                        .append("\" id=\"0x").append(m.group(2))
                        .append("\"/>\n");
            }
        }
        sb.append("</resources>\n");
        Files.createDirectories(pins.resolve("values"));
        Files.writeString(pins.resolve("values/public_drawables.xml"), sb.toString());
    }

    static void collectDrawables(Path res, Set<String> out) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.collect(Collectors.toList())) {
                String dn = d.getFileName().toString();
                // Drawables are found two ways: any file in a drawable* folder, named by the part
                // before its first dot (icon.9.png gives icon), and <drawable> or <item
                // type="drawable"> entries in values* XML where name is the attribute right after.
                if (dn.startsWith("drawable") || dn.startsWith("values")) {
                    try (Stream<Path> files = Files.list(d)) {
                        for (Path f : files.collect(Collectors.toList())) {
                            String fn = f.getFileName().toString();
                            if (dn.startsWith("drawable")) {
                                out.add(fn.replaceAll("\\..*$", ""));
                            } else if (fn.endsWith(".xml")) {
                                Matcher m = Pattern.compile("<(?:drawable|item type=\"drawable\") name=\"(\\w+)\"")
                                        .matcher(Files.readString(f));
                                while (m.find()) out.add(m.group(1));
                            }
                        }
                    }
                }
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(InputStream in, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside dest, such as one starting with
                // ../, is skipped instead of written.
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Files.copy reads the zip stream only to the end of the current entry, so the
                    // loop can then move on to the next entry.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
