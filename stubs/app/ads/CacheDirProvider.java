// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.ads;

import java.io.File;

public interface CacheDirProvider {
    File getCacheFile();
}
