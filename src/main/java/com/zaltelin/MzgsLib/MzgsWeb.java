/*
 * Wraps a WebView found in an Activity with helpers for navigation, text search, text zoom,
 * auto-scrolling and restoring the last page. State is persisted through the MzgsLib save and get
 * methods under the static keys. SaveState stores the URL and scroll offset, and LoadlastState
 * reloads them, setting a pending scroll that the custom WebViewClient applies in onPageFinished.
 * Zoom uses textZoom percentages or the TextSize enum depending on CheckVersion, and LoadSavedZoom
 * reads back whichever was saved. AutoScroll and GoToScroll drive scrolling from MzgsTimer ticks.
 */
package com.zaltelin.MzgsLib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public class MzgsWeb {
	MzgsLib m;
	Activity activity;
	public String backgroundColor;
	public String fontColor;
	public WebView  webView;
	public WebSettings settings;
	/**
	 * True when no restore is pending; LoadState clears it and onPageFinished sets it again after
	 * starting the scroll, so the saved offset is applied to one finished page only.
	 */
	boolean isScrolled = true;
	int scrollTo = 0;
	MzgsTimer timer;
	/**
	 * Storage keys shared by the save and load methods; zoomKeyNew holds an int percentage,
	 * zoomKeyOld a TextSize name.
	 */
	public static String scrollKey = "scrollkey"; 
	public static String lastUrlKey = "lasturl"; 
	public static String zoomKeyNew = "currentsizenew"; 	
	public static String zoomKeyOld = "currentsizeold";
	
	
	public MzgsWeb(Activity pactivity,int id)
	{
		activity = pactivity;
		m = new MzgsLib(activity);
		webView =(WebView)activity.findViewById(id);
		// The plain client is replaced at once by WebclientCustomurl, whose callbacks restore the
		// scroll position and show the error page.
		webView.setWebViewClient(new WebViewClient());
		WebclientCustomurl();

		settings = webView.getSettings();

		settings.setDefaultTextEncodingName("utf-8");
	}
	
	
	public int GetScrollY()
	{
	return	 webView.getScrollY();
	}
	
	public String GetUrl()
	{
	return	 webView.getUrl();
	}
	
	//Son durumu kaydeder
	public void  SaveScroll()
	{
		m.SaveInt(scrollKey, GetScrollY());
		
	}
	
	public void  SaveUrl()
	{
		m.SaveString(lastUrlKey, GetUrl());
	}
	
	
	//sayfa pozisyonunu kaydeder
	public void SaveState()
	{
		SaveUrl();
		SaveScroll();
	}
	
	public void LoadState(String url,int scroll)
	{
		// Both fields must be set before loadUrl, since onPageFinished reads them to decide
		// whether to call GoToScroll.
		isScrolled = false;
		scrollTo = scroll;
	    webView.loadUrl(url);

	}
	
	//son sayfa varsa yükler
	public boolean LoadlastState()
	{
		boolean result = false;
		
		// An empty stored URL means nothing was saved: the method returns false and loads nothing.
		if (!m.GetString(lastUrlKey).equals("")) {
			LoadState(m.GetString(lastUrlKey), m.GetInt(scrollKey));
	        result = true;
		}
		
		
		return result;
	}
	
	//ekran bilgilerini yükler
	public void LoadSavedZoom()
	{
		
		if (MzgsLib.CheckVersion(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) 
		{
			
			int txtSize = m.GetInt(zoomKeyNew);
			// Zero is treated as no saved value, so the WebView keeps its current zoom.
			if (txtSize != 0) {
				settings.setTextZoom(txtSize);
			}

		}
		else {
			String txtSize = m.GetString(zoomKeyOld);
			// The stored string is an enum name written by the font size methods, so valueOf
			// restores it.
			if (!txtSize.equals(""))
				settings.setTextSize(
						WebSettings.TextSize.valueOf(txtSize));

		}
			
		
		
	}
	
	
	public void GoToScroll(final int scroll)
	{
		
		 final MzgsTimer timer = new MzgsTimer(5000, 1000);
		 timer.tickFunc = new Callable<Void>() {
			public Void call() throws Exception 
			{
				// A zero offset stops the timer on the first tick; otherwise each tick scrolls to
				// the same offset again.
				if (scroll  != 0) {
					 webView.scrollTo(0,scroll);
				}else{
					timer.Stop();
				}
				
		    
		    return null;    
			}};
			
			
			timer.Start();
		
				
	}
	
	public void Find(String keyword )
	{
		if (MzgsLib.CheckVersion(Build.VERSION_CODES.JELLY_BEAN)) {
			webView.findAllAsync(keyword);	
		}
		else
		{
			try {
				webView.findAll(keyword);

				// The method is looked up by name and any Throwable is ignored, so if it is
				// missing the findAll highlighting still stands.
				Method setFindIsUp = WebView.class.getMethod("setFindIsUp", Boolean.TYPE);
				setFindIsUp.invoke(webView, true);
			} catch (Throwable ignored) {
			}
		}
		
		
	}
	
	public void FindNext()
	{
		webView.findNext(true);
		
	}
	
	public void FindPrevious()
	{
		webView.findNext(false);
		
	}
	
	public void ClearMarks()
	{
		webView.clearMatches();
	}
	
	public void WebclientCustomurl()
	{
		webView.setWebViewClient(new WebViewClient() 
		{
			private final int PAGE_STARTED = 1;
			private final int PAGE_REDIRECTED = 2;


		  private int webViewPreviousState;

		  @Override
		  public void onPageStarted(WebView view, String url, Bitmap favicon) 
		  {
		    if (url.contentEquals(url)) {
		      webViewPreviousState = PAGE_STARTED;
		    } else {
		      webViewPreviousState = PAGE_REDIRECTED;
		    }
		    

		  }

		  @Override
			public void onPageFinished(WebView view, String url) 
			{
				// Only a PAGE_STARTED state with a pending restore triggers GoToScroll, and the
				// flag is then set so later loads keep their own position.
				if (webViewPreviousState == PAGE_STARTED) {
					if (!isScrolled) {
				      GoToScroll(scrollTo);
				      isScrolled = true;
				}
				}	
			}


			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) 
			{
				// Setting fontColor here also colours every later LoadHtml page red until
				// SetColors changes it.
				fontColor = "#c60000";
				LoadHtml("Dosya bulunamadı !");

			}
			
			
		});
	}

	/*
	 * örn color = "#ffffff"  burdan bir renk seçmek için  colorpicker araması yapılabilir
	 */
	public void SetColors(String bgColor, String fontcolor) 
	{
		backgroundColor = bgColor;
		fontColor = fontcolor;

	}
	
	public void IncreaseWebFontSize()
	{
		
		
		WebSettings setting = webView.getSettings();
		if (MzgsLib.CheckVersion(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) 
		{
			// Grows the percentage by 10 percent, truncated: 100 becomes 110. The result is saved
			// for LoadSavedZoom.
			setting.setTextZoom((int) (setting.getTextZoom() * 1.1));
			m.SaveInt(zoomKeyNew, setting.getTextZoom());	
		}
		else
		{
			WebSettings.TextSize size = setting.getTextSize();

			switch (size) {
			case LARGER:
				size = WebSettings.TextSize.LARGEST;
				break;
			case NORMAL:
				size = WebSettings.TextSize.LARGER;
				break;
			case SMALLER:
				size = WebSettings.TextSize.NORMAL;
				break;
			case SMALLEST:
				size = WebSettings.TextSize.SMALLER;
				break;

			// LARGEST has no case, so it stays LARGEST.
			default:
				break;
			}

			setting.setTextSize(size);
			// Concatenation stores the enum name, which LoadSavedZoom parses with valueOf.
			m.SaveString(zoomKeyOld, "" + setting.getTextSize());	
		
		}
		
	}
	
	public void DecreaseWebFontSize()
	{
		WebSettings setting = webView.getSettings();
		if (MzgsLib.CheckVersion(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) 
		{
			// Divides by 1.1 and truncates: 100 becomes 90, since 90.9 is cut down.
			setting.setTextZoom((int) (setting.getTextZoom() / 1.1));
			m.SaveInt(zoomKeyNew, setting.getTextZoom());	
		}

		else
		{
			WebSettings.TextSize size = setting.getTextSize();

			switch (size) {
			case LARGER:
				size = WebSettings.TextSize.NORMAL;
				break;
			case LARGEST:
				size = WebSettings.TextSize.LARGER;
				break;
			case NORMAL:
				size = WebSettings.TextSize.SMALLER;
				break;
			case SMALLER:
				size = WebSettings.TextSize.SMALLEST;
				break;

			// SMALLEST has no case, so it is left unchanged.
			default:
				break;
			}

			setting.setTextSize(size);
			m.SaveString(zoomKeyOld, "" + setting.getTextSize());	
		
		}
		
	}
	
	
	
	public void LoadHtml(String text)
	{
		// A null colour concatenates as the text null inside the CSS rule.
		String str = "<style type=\"text/css\">  body {  color:"
				+ fontColor + " !important; background:" + backgroundColor
				+ " !important;   }  </style> ";
		
		webView.loadDataWithBaseURL(MzgsLib.GetAssetsPath(), str + text,
				"text/html", "UTF-8", null);
	}
	
	public void Go(String url)
	{
		webView.loadUrl(url);
		
	}
	
	public void GoAsset(String fileName)
	{
		Go(MzgsLib.GetAssetsPath(fileName));
		
	}
	
	public boolean GoBack() {
		boolean result = false;
		if(webView.canGoBack())
		{
			webView.goBack();
			result = true;
	    }
		
		return result;
	}
	
	
	public boolean GoForward() {
		boolean result = false;
		if(webView .canGoForward()) 
		{
			webView .goForward();
			result = true;
	    }
		
		return result;
	}
	
	public void AutoScroll(int ms,final int scrollAmount)
	{
		// Stopping first leaves only one auto-scroll timer in the timer field.
		StopAutoScroll();
		// The stop point is the scaled content height minus 1000 pixels: a height of 3000 at scale
		// 1.5 gives 3500.
		final int countLast = (int) Math.floor(webView.getContentHeight() * webView.getScale()) -1000;
		 
		timer = new MzgsTimer(999999000L, ms);
		 timer.tickFunc = new Callable<Void>() {
			public Void call() throws Exception 
			{
			int count = GetScrollY();	
			count+=scrollAmount;
				// Each tick adds scrollAmount to the current offset; once the next position would
				// reach countLast, the timer stops without scrolling.
				if (count < countLast) 
				{
					  webView.scrollTo(0,count);	
				}
				else
				{
					timer.Stop();
				}
		    return null;    
			}};
		
			
		timer.Start();
		
	}
	
	public void StopAutoScroll()
	{
		if (timer != null && timer.isStop == false) {
			timer.Stop();	
		}
		
	
	}
	
	public String getContent()
	{
		// Takes everything after the first asset/ in the current URL as the file name passed to
		// ReadFile.
		final int count = GetUrl().indexOf("asset/")+6;
		String fileName = GetUrl().substring(count);
		return m.ReadFile(fileName);
		
	} 
		
	
	
}
