// Stand-in for the ads SDK's native ad: no ad network on this host, so a load answers at once
// (see MobAdManager) with one ad whose image and logo are plain solid-colour PNG files, served
// over HTTP from this machine's loopback address.
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;

public class NativeAd {

	private static HttpServer server;

	private final String posId;
	private final INativeAdListener listener;

	public NativeAd(Context context, String posId, INativeAdListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("MobAd", "NativeAd " + posId + " load");
		if (MobAdManager.noFill) {
			listener.onAdFailed(new NativeAdError(-1, "no fill"));
			return;
		}
		listener.onAdSuccess(Collections.singletonList(new AdData()));
	}

	public void destroyAd() {
		Log.i("MobAd", "NativeAd " + posId + " destroy");
	}

	private static synchronized INativeAdFile file(String name) {
		try {
			if (server == null) {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
				serve("/image.png", png(0xFF42A5F5, 320, 160));
				serve("/logo.png", png(0xFF616161, 32, 16));
				server.start();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + name;
		return () -> url;
	}

	private static byte[] png(int color, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	private class AdData implements INativeAdData {

		private final INativeAdFile image = file("/image.png");
		private final INativeAdFile logo = file("/logo.png");

		public String getTitle() {
			return "Stand-in native ad";
		}

		public String getDesc() {
			return "Served by the ads stand-in on this machine.";
		}

		public List<INativeAdFile> getImgFiles() {
			return Collections.singletonList(image);
		}

		public INativeAdFile getLogoFile() {
			return logo;
		}

		public boolean isAdValid() {
			return true;
		}

		public void onAdShow(View view) {
			Log.i("MobAd", "NativeAd " + posId + " show");
		}

		public void onAdClick(View view) {
			Log.i("MobAd", "NativeAd " + posId + " click");
		}
	}
}
