// Stand-in for the app's shop server: the user area (login, register, profile, passwords, addresses, phone binding, sms, complaints) endpoints.
package shopserver;

class UserArea {
    static void register(ShopServer server) {
    }
}
