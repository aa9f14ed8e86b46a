// Stand-in for the app's shop server: the public-welfare bike endpoints (goods, time params, price by time, unpaid order, lease orders, repairs).
package shopserver;

class BikeArea {
    static void register(ShopServer server) {
    }
}
