package base.client.ui.basicdata.reportui;

public class PackageUtil {

	/**
	 * The fully qualified name pack.className if that class can be loaded, else "". The class is
	 * not initialised here.
	 */
	public static String getClassPath(String pack, String className) {
		String classPath = pack + "." + className;
		try {
			Class.forName(classPath, false, PackageUtil.class.getClassLoader());
			return classPath;
		} catch (ClassNotFoundException e) {
			return "";
		}
	}
}
