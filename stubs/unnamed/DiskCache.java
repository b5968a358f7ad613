// Stand-in for the outside HTTP library's disk cache: answers kept as files in its folder until
// the max-age their server gave runs out.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DiskCache {
    private final File directory;

    public DiskCache(File directory) {
        this.directory = directory;
    }

    private File fileFor(String key) {
        return new File(directory, "http-" + Integer.toHexString(key.hashCode()));
    }

    synchronized byte[] get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (!key.equals(in.readUTF()) || in.readLong() < System.currentTimeMillis()) {
                return null;
            }
            return in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    synchronized void put(String key, byte[] body, long maxAgeMillis) {
        directory.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeUTF(key);
            out.writeLong(System.currentTimeMillis() + maxAgeMillis);
            out.write(body);
        } catch (IOException e) {
            fileFor(key).delete();
        }
    }
}
