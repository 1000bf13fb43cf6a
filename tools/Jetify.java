/*
 * Walks every directory given as an argument, passes each .class file through ASM's ClassRemapper
 * driven by a SimpleRemapper built from MAP, and writes the file back in place when the output
 * differs. Files are handled one at a time, and the only state shared across them is the rewrite
 * counter.
 */
import java.nio.file.*;
import java.util.*;
import jdk.internal.org.objectweb.asm.*;
import jdk.internal.org.objectweb.asm.commons.*;

/** Rewrites old support-library type names in served class files to AndroidX, as Jetifier does in a
 *  Gradle build (dagger-android-support 2.22.1 and ratingdialog 1.0.8 were published against android.support.*).
 *  usage: java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED
 *              --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED Jetify.java DIR... */
public class Jetify {
    /**
     * Entries use slash-separated internal names, which SimpleRemapper matches exactly. Any type
     * not listed keeps its name.
     */
    static final Map<String, String> MAP = Map.of(
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity",
            "android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment",
            "android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity",
            "android/support/v7/app/AppCompatDialogFragment", "androidx/appcompat/app/AppCompatDialogFragment",
            "android/support/annotation/Nullable", "androidx/annotation/Nullable",
            "android/support/v7/app/AppCompatDialog", "androidx/appcompat/app/AppCompatDialog",
            "android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat",
            "android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat");

    public static void main(String[] args) throws Exception {
        Remapper remapper = new SimpleRemapper(MAP);
        int n = 0;
        for (String dir : args) {
            try (var files = Files.walk(Path.of(dir))) {
                // Casting the stream's iterator to Iterable allows a plain for-each, so
                // readAllBytes can throw IOException out of main.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] in = Files.readAllBytes(p);
                    ClassReader reader = new ClassReader(in);
                    // Flags 0 skips max and frame recomputation, so existing stack map frames are
                    // copied with only their type names remapped.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    byte[] out = writer.toByteArray();
                    // Any byte difference triggers a write and a count, even one caused by
                    // re-serialization alone.
                    if (!Arrays.equals(in, out)) { Files.write(p, out); n++; }
                }
            }
        }
        // n totals files written across all directories.
        System.out.println("jetify: " + n + " class files rewritten to AndroidX");
    }
}
