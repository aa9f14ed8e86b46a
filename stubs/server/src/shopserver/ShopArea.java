// Stand-in for the app's shop server: the shop area (categories, products, companies, collections, comments, cart, lucky draws) endpoints.
package shopserver;

class ShopArea {
    static void register(ShopServer server) {
    }
}
