/*
 * Handles scanner Messages in one of two modes chosen at construction, reading and writing fields
 * of the shared BarcodeView. Mode 0 handles decode outcomes: it delivers a successful result
 * through the view's callback and collects possible result points for the viewfinder. Any other
 * mode handles camera events: when the preview size arrives, it computes the framing rectangle in
 * view coordinates (T) and in preview pixels (U), then asks the view to lay out and update. Camera
 * errors and closure are forwarded to the view's state listener.
 */
package scanner.handler;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import callbacks.BarcodeViewHandler;

import com.google.android.gms.internal.measurement.K1_2;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;

import display.PreviewContext;

import engine.Worker;

import java.util.List;

import mellelor.universal.R;

public final class BarcodeMessageHandler implements Handler.Callback {
	public final int mode;
	public final BarcodeView view;

	public BarcodeMessageHandler(BarcodeView view,int mode) {
		this.mode = mode;
		this.view = view;
	}

	@Override
	public final boolean handleMessage(Message message) {
		// mode never changes after construction, so a given instance handles only one of the two
		// message families.
		switch (mode) {
		case 0: {
			int what = message.what;
			// On success, the worker is stopped under its own monitor before a ResultTask is
			// posted on the controller's handler.
			if (what == R.id.zxing_decode_succeeded) {
				ScanResultHolder scanResultHolder = (ScanResultHolder)message.obj;
				// A null holder is ignored, but the message still counts as handled.
				if (scanResultHolder != null) {
					K1_2 scanCallback = this.view.h0;
					if (scanCallback != null && this.view.g0 != 1) {
						BarcodeViewHandler barcodeViewHandler = (BarcodeViewHandler)scanCallback.E;
						((CaptureController)barcodeViewHandler.payload).scannerView.D.g();
						Worker worker = ((CaptureController)barcodeViewHandler.payload).worker;
						// running is checked and stop is called inside one synchronized block, so
						// other code that locks the worker cannot run between the check and the
						// stop.
						synchronized (worker) {
							if (worker.running) {
								worker.stop();
							}
						}
						((CaptureController)barcodeViewHandler.payload).handler.post(new ResultTask(barcodeViewHandler, 0, scanResultHolder));
						// When g0 is 2, one result is delivered, then g0 becomes 1 and h0 is
						// cleared, so the check above skips later success messages.
						if (this.view.g0 == 2) {
							this.view.g0 = 1;
							this.view.h0 = null;
							this.view.i();
						} 
					} 
				} 
				return true;
			} 
			// Possible points are appended to the viewfinder list J, capped at 20; with 18 already
			// stored and 5 arriving, only 2 are added.
			if (what == R.id.zxing_possible_result_points) {
				List<ResultPoint> resultPoints = (List<ResultPoint>)message.obj;
				K1_2 scanCallback = this.view.h0;
				if (scanCallback != null && this.view.g0 != 1) {
					for (ResultPoint point : resultPoints) {
						ViewfinderView viewfinderView = ((DecoratedBarcodeView)scanCallback.F).E;
						if (viewfinderView.J.size() < 20)
							viewfinderView.J.add(point); 
					} 
				} 
				return true;
			} 
			// A decode failure is reported as handled with no action; any other what value returns
			// false.
			return what == R.id.zxing_decode_failed;
		} 
		default: {
			int what = message.what;
			CameraPreview.StateListener scanController = this.view.e0;
			// The preview size is always stored in Q. If P is still null, no framing is computed,
			// but the message still counts as handled.
			if (what == R.id.zxing_prewiew_size_ready) {
				Size previewSize = (Size)message.obj;
				this.view.Q = previewSize;
				Size containerSize = this.view.P;
				if (containerSize != null) {
					// With P set, a missing preview size or N clears R, T and U before throwing,
					// so stale rectangles are not left behind.
					if (previewSize == null || this.view.N == null) {
						this.view.U = null;
						this.view.T = null;
						this.view.R = null;
						throw new IllegalStateException("containerSize or previewSize is not set yet");
					} 
					PreviewContext previewContext = this.view.N;
					// scalePreview places the preview inside N's display size. An empty result
					// skips all framing, but layout and preview are still refreshed below.
					Rect rect = previewContext.calculator.scalePreview(previewSize, previewContext.displaySize);
					if (rect.width() > 0 && rect.height() > 0) {
						this.view.R = rect;
						Rect containerRect = new Rect(0, 0, containerSize.width, containerSize.height);
						// The framing rect starts as the container bounds clipped to R.
						Rect framingRect = new Rect(containerRect);
						framingRect.intersect(this.view.R);
						// With V set, both sides are inset to shrink toward V's size and never
						// grow: a 1000x800 frame with V at 600x400 is inset by 200 and 200, giving
						// 600x400.
						if (this.view.V != null) {
							framingRect.inset(Math.max(0, (framingRect.width() - this.view.V.width) / 2),
									Math.max(0, (framingRect.height() - this.view.V.height) / 2));
						} else {
							// Without V, each edge is inset by W times the shorter side: 1000x800
							// with W at 0.1 gives l = 80 and leaves 840x640.
							int l = (int)Math.min(framingRect.width() * this.view.W, framingRect.height() * this.view.W);
							framingRect.inset(l, l);
							// A frame taller than it is wide is trimmed top and bottom to a
							// square: 600x900 is inset 150 vertically to 600x600.
							if (framingRect.height() > framingRect.width()) {
								framingRect.inset(0, (framingRect.height() - framingRect.width()) / 2);
							} 
						} 
						this.view.T = framingRect;
						// T is shifted into R's origin and then scaled by preview size over R size
						// to give U; with R 1080 wide, a 540-wide preview and a left edge of 200,
						// left becomes 200*540/1080 = 100.
						Rect previewRect = new Rect(this.view.T);
						previewRect.offset(-this.view.R.left, -this.view.R.top);
						int k = previewSize.width;
						int m = previewSize.height;
						this.view.U = new Rect(previewRect.left * k / this.view.R.width(), previewRect.top * m / this.view.R.height(), previewRect.right * k / this.view.R.width(), previewRect.bottom * m / this.view.R.height());
						// If integer scaling collapses U to zero width or height, T and U are both
						// cleared and previewSized is not called.
						if (this.view.U.width() <= 0 || this.view.U.height() <= 0) {
							this.view.U = null;
							this.view.T = null;
							Log.w("g", "Preview frame is too small");
						} else {
							scanController.previewSized();
						} 
					} 
					// Runs for every size message that had P set, including when the scaled rect
					// was empty.
					this.view.requestLayout();
					this.view.updatePreview();
					return true;
				} 
				return true;
			} 
			// A camera error is forwarded only while D is non-null, after g() is called. Errors,
			// closure and unknown messages all return false.
			if (what == R.id.zxing_camera_error) {
				Exception exception = (Exception)message.obj;
				if (this.view.D != null) {
					this.view.g();
					scanController.cameraError(exception);
				} 
			} else if (what == R.id.zxing_camera_closed) {
				scanController.cameraClosed();
			} 
			return false;
		}
		}
	}
}
