/*
 * Builds a WebFragment_ whose arguments hold the optional keys data, url and assetsBasePath. The
 * setters can be chained, and build attaches the collected bundle.
 */
package at.dorletra.alcarapp.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class WebFragmentBuilder extends FragmentBuilder {
	
	public BaseWebFragment build() {
		WebFragment_ result = new WebFragment_();
		result.setArguments(this.args);
		return result;
	}
	
	public WebFragmentBuilder setData(String data) {
		args.putString("data", data);
		return this;
	}
	
	public WebFragmentBuilder setUrl(String url) {
		args.putString("url", url);
		return this;
	}
	
	public WebFragmentBuilder setAssetsBasePath(String assetsBasePath) {
		args.putString("assetsBasePath", assetsBasePath);
		return this;
	}
}
