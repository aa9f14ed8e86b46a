// Stand-in for the app's shop server: the point business (transfers, settlement payments, score trades, debts) endpoints.
package shopserver;

class PointBusinessArea {
    static void register(ShopServer server) {
    }
}
