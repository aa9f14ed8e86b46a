// Stand-in for the app's shop server: the common services endpoints (app menus and texts, phone area codes, barter shop, goods zones, allotment, guarantee trades, order complaints and reminders, checkout totals, VIP settlement terminals, no-login unbinding, channel applications, express links).
package shopserver;

class CommonArea {
    static void register(ShopServer server) {
    }
}
