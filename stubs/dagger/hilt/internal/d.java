// Stand-in for Hilt's unchecked cast helper under the shrunk name the app's generated code uses
// (outside code).
package dagger.hilt.internal;

public final class d {

    private d() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T ʻ(Object instance) {
        return (T) instance;
    }
}
