/*
 * Single-method callback that receives a Target through onResult.
 */
package reflect.adapter;

import result.Target;

public interface ResultCallback
{
    void onResult(Target arg0);
}
