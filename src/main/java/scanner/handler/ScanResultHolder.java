/*
 * Pairs a ScanResult with a PointList; toString returns the result's text, so result must be set
 * first.
 */
package scanner.handler;

import decoding.ScanResult;

public final class ScanResultHolder
{
    public ScanResult result;
    public PointList points;
    
    @Override
    public final String toString() {
        return this.result.text;
    }
}
