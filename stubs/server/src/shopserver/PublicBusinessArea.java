// Stand-in for the app's shop server: the news, slides, notices and videos endpoints.
package shopserver;

class PublicBusinessArea {
    static void register(ShopServer server) {
    }
}
