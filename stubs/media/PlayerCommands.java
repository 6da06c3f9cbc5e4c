// Stand-in for media3's Player.Commands (renamed media.PlayerCommands), as referenced by the library copy of media3's
// PlayerControlView in app/ui; not the real library.
package media;

public class PlayerCommands {
}
