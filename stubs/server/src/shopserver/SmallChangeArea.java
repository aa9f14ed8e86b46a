// Stand-in for the app's shop server: the small change (wallet) endpoints (info, pay, logs, coupon exchange, gold coupons, chain activation).
package shopserver;

class SmallChangeArea {
    static void register(ShopServer server) {
    }
}
