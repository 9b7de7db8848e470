/*
 * Unpacks Android library archives so a plain Maven build can compile against them and, in main
 * mode, runs aapt once to produce R sources and resources.ap_. main walks each archive in the
 * list, copying class entries to the class output, res/ and src/ entries to per-archive folders,
 * and noting each manifest package. The res folders and packages then become extra -S and
 * --extra-packages arguments. Any mode other than "main" copies classes into test-classes and
 * returns before aapt.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build helper (JDK only), run by maven-antrun-plugin.
 * Maven resolves AARs and apklibs but puts none on a class path, so this expands them:
 * main: classes.jar and libs/*.jar of each AAR into target/classes, res/ of each archive for aapt,
 *       an apklib's src/ into target/generated-sources/apklib; then aapt makes R and resources.ap_.
 * test: classes of each test-scope AAR into target/test-classes.
 * Arguments: mode, archives (path-separated), project dir, target dir, framework-res.apk.
 */
public class Archives {
    public static void main(String[] a) throws Exception {
        // a[4] is read only in main mode.
        String mode = a[0];
        Path base = Paths.get(a[2]), target = Paths.get(a[3]);
        Path classes = target.resolve(mode.equals("main") ? "classes" : "test-classes");
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        for (String archive : a[1].split(File.pathSeparator)) {
            if (archive.isEmpty()) continue;
            // Only a trailing .aar or .apklib is cut, so widgets.aar puts its res/values/x.xml at
            // target/libres/widgets/res/values/x.xml.
            String name = Paths.get(archive).getFileName().toString().replaceAll("\\.(aar|apklib)$", "");
            Path res = target.resolve("libres").resolve(name);
            boolean hasRes = false;
            String pkg = null;
            try (ZipFile zip = new ZipFile(archive)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Copied in every mode; a later archive overwrites an earlier one's class at
                    // the same path.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        expandJar(zip.getInputStream(e), classes);
                    } else if (mode.equals("main") && n.startsWith("res/")) {
                        copy(zip.getInputStream(e), res.resolve(n));
                        hasRes = true;
                    } else if (mode.equals("main") && n.startsWith("src/") && n.endsWith(".java")) {
                        // Dropping the 4-character "src/" maps src/a/B.java to
                        // generated-sources/apklib/a/B.java.
                        copy(zip.getInputStream(e), target.resolve("generated-sources/apklib").resolve(n.substring(4)));
                    } else if (n.equals("AndroidManifest.xml")) {
                        String xml = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            // An archive without res/ entries adds neither a resource folder nor its package.
            if (hasRes) {
                resDirs.add(res.resolve("res").toString());
                if (pkg != null) packages.add(pkg);
            }
        }
        if (!mode.equals("main")) return;
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", r.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // Packages are joined with colons, e.g. a.b and c.d give a.b:c.d.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-I", a[4], "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero aapt exit fails the build, naming the full command.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
    }

    static void expandJar(InputStream in, Path dir) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // META-INF/ entries are skipped, so no jar's manifest or signature files reach the
            // output.
            if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) copy(jar, dir.resolve(e.getName()));
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        // Parents are created first because Files.copy does not create them; REPLACE_EXISTING lets
        // reruns and duplicate paths overwrite.
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }
}
