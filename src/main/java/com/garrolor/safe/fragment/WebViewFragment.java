/*
 * newInstance stores the chart JSON in the arguments; onCreateView builds a WebView with
 * JavaScript on and loads the text from page(), which is PAGE with a call to draw added before the
 * script ends. The script sizes a canvas to the window, turns data into [name, value] rows and
 * paints bars or a pie. onDestroyView destroys the WebView, so each new view builds and loads a
 * fresh one.
 */
package com.garrolor.safe.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * One chart drawn by a small built-in web page from the JSON the caller gives: {"type", "data"}.
 * A type containing "pie" draws a pie, anything else bars. data may be a list of rows (each
 * row's name is its first text field, its value its first numeric field), a list of numbers, or
 * one object whose numeric fields are the values.
 */
public class WebViewFragment extends Fragment {

    private static final String ARG_JSON = "chartJson";
    /**
     * Example at width 360 and height 200 with data [3,6]: rows gives [["1",3],["2",6]], the
     * tallest value is 6, each slot is 180 wide, and the bars are 90 wide with heights 80 and 160
     * above a baseline at 180. A pie there has radius 80 centred at (90,100), its legend starting
     * at x 180. A height of 0 falls back to 200, no rows leave the canvas blank, and a text field
     * starting with digits counts as a number.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset='utf-8'>"
            + "<meta name='viewport' content='width=device-width,initial-scale=1'></head>"
            + "<body style='margin:0'><canvas id='c'></canvas><script>"
            + "var C=['#3F8CF6','#F5A623','#7ED321','#D0021B','#9013FE','#50E3C2','#8B572A','#4A4A4A'];"
            + "function num(v){var n=parseFloat(v);return isNaN(n)?null:n;}"
            + "function rows(d){var r=[];if(d instanceof Array){d.forEach(function(e,i){"
            + "if(typeof e!=='object'||e===null){r.push([''+(i+1),num(e)||0]);return;}"
            + "var n=null,v=null;for(var k in e){if(v===null&&num(e[k])!==null)v=num(e[k]);"
            + "else if(n===null&&typeof e[k]==='string')n=e[k];}r.push([n||''+(i+1),v||0]);});}"
            + "else if(d){for(var k in d){if(num(d[k])!==null)r.push([k,num(d[k])]);}}return r;}"
            + "function draw(j){var c=document.getElementById('c'),w=window.innerWidth,h=window.innerHeight||200;"
            + "c.width=w;c.height=h;var g=c.getContext('2d'),r=rows(j.data);g.font='12px sans-serif';"
            + "if(!r.length)return;var t=(j.type||'')+'';"
            + "if(t.indexOf('pie')>=0){var s=0;r.forEach(function(e){s+=e[1];});var a=-Math.PI/2,R=Math.min(w/2,h)/2-10;"
            + "r.forEach(function(e,i){var b=s?e[1]/s*2*Math.PI:0;g.fillStyle=C[i%8];g.beginPath();g.moveTo(R+10,h/2);"
            + "g.arc(R+10,h/2,R,a,a+b);g.fill();a+=b;g.fillRect(w/2,20+i*20,12,12);g.fillStyle='#333';"
            + "g.fillText(e[0]+' '+e[1],w/2+18,31+i*20);});}"
            + "else{var m=0;r.forEach(function(e){m=Math.max(m,e[1]);});var bw=w/r.length;"
            + "r.forEach(function(e,i){var bh=m?(h-40)*e[1]/m:0;g.fillStyle=C[0];g.fillRect(i*bw+bw/4,h-20-bh,bw/2,bh);"
            + "g.fillStyle='#333';g.fillText(''+e[1],i*bw+bw/4,h-24-bh);g.fillText(e[0],i*bw+4,h-6);});}}"
            + "</script></body></html>";

    private WebView webView;

    public static WebViewFragment newInstance(String chartJson) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JSON, chartJson);
        fragment.setArguments(args);
        return fragment;
    }

    /** The page with its drawing call for this chart. */
    static String page(String chartJson) {
        // Null or blank input becomes "{}", which gives draw no data and a blank canvas.
        String json = chartJson == null || chartJson.trim().isEmpty() ? "{}" : chartJson;
        // Escaping "</" as "<\/" keeps a "</script>" inside the data from ending the script early;
        // in JavaScript "\/" still means "/", and the JSON must be a valid script expression.
        return PAGE.replace("</script>", "window.onload=function(){draw(" + json.replace("</", "<\\/") + ");};</script>");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        String json = getArguments() == null ? null : getArguments().getString(ARG_JSON);
        webView.loadDataWithBaseURL(null, page(json), "text/html", "utf-8", null);
        return webView;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
