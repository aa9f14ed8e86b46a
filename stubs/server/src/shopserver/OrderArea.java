// Stand-in for the app's shop server: the orders and pay orders endpoints.
package shopserver;

class OrderArea {
    static void register(ShopServer server) {
    }
}
