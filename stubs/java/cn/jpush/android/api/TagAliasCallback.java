// Stand-in for the JPush SDK callback type: written from this project's callers, not the vendor's code.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Receives the outcome of {@link JPushInterface#setAliasAndTags}. Code 0 means success.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
