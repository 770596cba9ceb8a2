/*
 * Callback pair reporting whether an image operation succeeded or failed.
 */
package pasca.common.lib.helper;

public interface ImageCallbackListener{
    void success();
    void failed();
}
