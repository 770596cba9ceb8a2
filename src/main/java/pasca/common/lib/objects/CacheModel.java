package pasca.common.lib.objects;

import java.io.Serializable;

/**
 * One cached answer of a request task: the body, its status code, when it was saved and how many
 * seconds it stays fresh.
 */
public class CacheModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String key;
    public String content;
    public int statusCode;
    public long savedAt;
    public int lifetimeSeconds;

    public CacheModel(String key, String content, int statusCode, int lifetimeSeconds) {
        this.key = key;
        this.content = content;
        this.statusCode = statusCode;
        this.lifetimeSeconds = lifetimeSeconds;
        this.savedAt = System.currentTimeMillis();
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - savedAt > lifetimeSeconds * 1000L;
    }
}
