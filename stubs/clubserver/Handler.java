// Stand-in for the club's server: one handler class per dao area registers its method names here.
package clubserver;

/**
 * A dao area's handler (ClientHandler, MemberHandler...). Each part adds its own class beside
 * these and one line in ClubServer's constructor.
 */
public interface Handler {

    /** Registers each WebServices method name this area answers. */
    void register(Dispatcher dispatcher);
}
