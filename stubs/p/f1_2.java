// Stand-in for an unidentified library class (obfuscated p.f1_2) whose fields a provider in the
// library copy in app.media.session.SessionHandler reads; not the real library.
package p;

public class f1_2 {
    public Object D;
    public Object E;
    public Object F;
    public Object G;
    public Object H;
    public Object I;
    public Object J;
}
