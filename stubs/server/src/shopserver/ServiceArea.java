// Stand-in for the app's shop server: the services (app version, menus, downloads, sms status) endpoints.
package shopserver;

class ServiceArea {
    static void register(ShopServer server) {
    }
}
