// Stand-in for AppCompatActivity (obfuscated i.h_2), as cast to by the library copy of
// DefaultMediaCodecAdapterFactory in app.media.session.SessionHandler; not the real library.
package i;

import androidx.appcompat.app.AppCompatActivity;

public class h_2 extends AppCompatActivity {
}
