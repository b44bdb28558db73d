// Stand-in for JPush (cn.jpush.android.api): the answer to setting an alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** code 0 means set; any other code is a failure. */
    void gotResult(int code, String alias, Set<String> tags);
}
