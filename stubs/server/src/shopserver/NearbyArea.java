// Stand-in for the app's shop server: the nearby endpoints (cities, terminals, companies around).
package shopserver;

class NearbyArea {
    static void register(ShopServer server) {
    }
}
