// Build helper, run by pom.xml with `java Jetify.java in.aar...`: rewrites Support Library references
// in the given AARs (SmartRefreshLayout's, which still target android.support) to AndroidX, in place.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds one Jetifier processor from the default mapping config and reuses it for every argument,
 * transforming each archive into a sibling file and then moving that file over the original.
 */
public class Jetify {
  public static void main(String[] args) throws Exception {
    Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, false, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
    for (String path : args) {
      File in = new File(path);
      // The output path is the input path with a suffix, so "lib.aar" becomes
      // "lib.aar.jetified.aar" in the same directory.
      File out = new File(path + ".jetified.aar");
      // A fresh set for each argument means each transform call processes only the current
      // archive.
      Set<FileMapping> files = new HashSet<>();
      files.add(new FileMapping(in, out));
      processor.transform2(files, true, false);
      // REPLACE_EXISTING is needed because the input still exists, so the move would otherwise
      // fail; if a transform throws, earlier archives stay replaced.
      Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
