// Stand-in for the leak watcher type: the app only holds a field of this type and calls nothing on it.
package com.squareup.leakcanary.watcher;

public class RefWatcher {
}
