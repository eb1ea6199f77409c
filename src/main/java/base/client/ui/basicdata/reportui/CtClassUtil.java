/*
 * Builds Java classes at runtime with Javassist from text and data, then drives them through
 * reflection. A caller imports packages so that short type names in source text resolve, makes a
 * class with a random name, and adds fields, a constructor and methods to it. The fields come from
 * declaration strings or from Hashtable values, and the constructor and methods are compiled from
 * source. On an instance of the generated class, setFields fills those fields through their
 * setters and callMethod invokes a generated method. The ClassPool and listParentPackages are
 * shared by every method, and getParameterTypes searches the packages recorded so far to turn
 * simple type names into Class objects.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javassist.CannotCompileException;
import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtField;
import javassist.CtMethod;
import javassist.CtNewConstructor;
import javassist.CtNewMethod;
import javassist.Modifier;
import javassist.NotFoundException;

public class CtClassUtil {
	public final static String VERSION = "$Name:  $, $Id: CtClassUtil.java,v 1.3 2015/05/22 07:43:01 dev_user Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	/**
	 * ClassPool.getDefault returns a JVM-wide pool, so classes made and imports added here are
	 * shared with any other user of the default pool.
	 */
	ClassPool pool;
	/**
	 * Each package or full class name already passed to pool.importPackage, kept so that a name is
	 * imported only once. Both getCtClass and CreateField add full class names as well as
	 * packages. getParameterTypes walks this list in insertion order.
	 */
	List<String> listParentPackages = new ArrayList<>();
	
	public CtClassUtil(){
		pool = ClassPool.getDefault();
		// Lets the pool find classes visible to the loader of this class, not only those on the
		// system class path.
		ClassClassPath classPath = new ClassClassPath(this.getClass());     
		pool.insertClassPath(classPath); 
	}
	
	/**
	 * 类导入
	 */
	public void importPackage(String packageStr,List<String> initPackage ){
		// Entries in initPackage are imported as given, without the trimming or ".*" stripping
		// that applies to entries in packageStr.
		if (initPackage!=null&&initPackage.size()>0)
		{
			for (int i = 0; i < initPackage.size(); i++) {
				 if (!listParentPackages.contains(initPackage.get(i))) {
					 listParentPackages.add(initPackage.get(i));
					 pool.importPackage(initPackage.get(i));
				 }
			}
		}
		// packageStr is read as import statements: "import a.b.C;\nimport d.*;" becomes
		// "a.b.C;d.*;".
		packageStr = packageStr.replace("import ", "").replace("\r\n", "").replace("\n", "").trim();
		
		if (packageStr.equals(""))
		{
			return;
		}
		
		// split drops trailing empty strings, so a final ";" adds no entry. Two adjacent
		// semicolons would give an empty entry, and addPackage throws on that entry.
		String[] pks = packageStr.split(";");
		for (int i = 0; i < pks.length; i++) {
			String pk = pks[i].trim();
			addPackage(pk);
		}
	}
	
	
	/**
	 * Reduces an import to its package, so both "java.util.*" and "java.util.List" give
	 * "java.util". A name without a dot makes lastIndexOf return -1, and substring then throws
	 * StringIndexOutOfBoundsException.
	 */
	public void addPackage(String pk){
		if (pk.endsWith(".*")) {
			pk = pk.replace(".*", "");
		}else{
			pk = pk.substring(0, pk.lastIndexOf("."));
		}
		
		if (!listParentPackages.contains(pk)) {
			listParentPackages.add(pk);
			pool.importPackage(pk);
		}
	}
	
	/**
	 * 获取ctClass
	 */
	public CtClass getCtClass(String classPath){
		// The full class name itself is registered as an import, since Javassist's importPackage
		// also accepts a fully qualified class name.
		if (!listParentPackages.contains(classPath)) {
			listParentPackages.add(classPath);
			pool.importPackage(classPath);
		}
			
		CtClass cc = null;
		try {
			cc = pool.get(classPath);
		} catch (NotFoundException e) {
			throw new IllegalArgumentException("Class not found: " + classPath, e);
		}
		return cc;
	}
	
	/**
	 * Uses each element's runtime class, so an Integer element yields Integer.class, not
	 * int.class. A null or empty vector gives an empty array.
	 */
	public Class[] getClasses(Vector args)
	{
		if (args == null || args.size() == 0)
		{
			return new Class[0];
		}
		Class[] classes = new Class[args.size()];
		for (int i = 0; i < args.size(); i++) {
			Object o = args.get(i);
			classes[i] = o.getClass();
		}
		return classes;
	}
	
	public CtClass[] getCtClasses(Class[] cls)
	{
		if (cls == null || cls.length == 0)
		{
			return new CtClass[0];
		}
		CtClass[] classes = new CtClass[cls.length];
		for (int i = 0; i < cls.length; i++) {
			Class c = cls[i];
			// 去掉 "class " 前缀
			String path = c.toString().substring(6);
			// getCtClass both imports the name and loads it, throwing IllegalArgumentException if
			// the pool cannot find it.
			CtClass cc = getCtClass(path);
			classes[i] = cc;
		}
		return classes;
	}
	/**
	 * 创建ctClass
	 */
	public CtClass CreateClass() throws NotFoundException{
		// The random 20-character name puts the class in the default package and keeps repeated
		// calls unlikely to clash in the shared pool.
		String className = StringUtil.getRandomString(20);
		CtClass cc = pool.makeClass(className);
		return cc;
	}
	
	/**
	 * 存在hashtable中的参数导入到动态类中
	 */
	public void addFields(Hashtable ht,CtClass ctClass)
	{
		if (ht == null)
		{
			return;
		}
		Enumeration en = ht.keys();
		while(en.hasMoreElements())
		{
			String name = en.nextElement().toString();
			Object c = ht.get(name);
			// Example: "class java.lang.String" becomes "java.lang.String", and its parent package
			// "java.lang" is imported.
			String classPath = c.getClass().toString().substring(6);
			String parentPackage = classPath.substring(0, classPath.lastIndexOf("."));
			if (!listParentPackages.contains(parentPackage)) {
				listParentPackages.add(parentPackage);
				pool.importPackage(parentPackage);
			}
			
			 try {
				CtField ctField = new CtField(pool.get(classPath), name, ctClass);
				ctField.setModifiers(Modifier.PUBLIC);
				ctClass.addMethod(CtNewMethod.setter("set"+StringUtil.toUpperCaseFirstOne(name), ctField));
				ctClass.addField(ctField);
			} catch (CannotCompileException e1) {
				e1.printStackTrace();
			} catch (NotFoundException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 为hashtable中的参数赋值
	 */
	public void setFields(Hashtable ht,CtClass ctClass,Object o)
	{
		if (ht == null)
		{
			return;
		}
		Enumeration en = ht.keys();
		while(en.hasMoreElements())
		{
			String name = en.nextElement().toString();
			Object c = ht.get(name);
			Method method = null;
			try {
				method = o.getClass().getMethod("set"+StringUtil.toUpperCaseFirstOne(name),c.getClass());
				if (method != null) {
					method.invoke(o, c);
				}else{
					System.out.println("method is null");
					return;
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 将字符串中声明的变量加入动态类
	 */
	public void addFields(String fields,CtClass ctClass)
	{
		if (fields == null || fields.equals(""))
		{
			return;
		}
		
		fields = fields.replace("\r\n", "");
		String[] fids = fields.split(";");
		for (int i = 0; i < fids.length; i++) {
			String fid = fids[i].trim();
			
			// Removes the innermost "<...>" pair on each pass. "Map<String, List<Integer>> m"
			// becomes "Map<String, List> m" and then "Map m", so commas inside type arguments are
			// not taken for the declaration separators handled below.
			int right_m = fid.indexOf(">");
			int left_m = fid.lastIndexOf("<", right_m);
			
			while (left_m != -1 && right_m != -1) {
				fid = fid.substring(0, left_m)+fid.substring(right_m+1);
				right_m = fid.indexOf(">");
				left_m = fid.lastIndexOf("<", right_m);
			}
			
			//判断是否有两个以上的变量是同一类型，类名相同的情况
			if (fid.contains(",")) {
				String filed_pre = "";
				String[] f = fid.split(",");
				for (int j = 0; j < f.length; j++) {
					String _f = f[j].trim();
					if (j == 0) {
						String decl = _f.split("=")[0].trim();
						int lastSpaceIndex = decl.lastIndexOf(" ");
						// Keeps everything up to the last space before the first name, e.g.
						// "private int a" keeps "private int ", which is then put before each
						// later name.
						filed_pre = decl.substring(0,lastSpaceIndex+1);
					}else{
						_f = filed_pre + _f;
					}
					addField(_f+";", ctClass);
				}
			}else{
				addField(fid+";", ctClass);
			}
		}
	}
	
	/**
	 * fieldStr must be one complete field declaration ending in ";". Short type names compile only
	 * if their package was imported into the pool first. On a compile error the field is skipped
	 * and the error is printed.
	 */
	public void addField(String fieldStr,CtClass ctClass){
		try {
			CtField cf = CtField.make(fieldStr, ctClass);
			ctClass.addField(cf);
		} catch (CannotCompileException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建ctConstructor
	 */
	public void CreateConstructor(CtClass ctClass,CtClass[] arrays,Vector vecObjName) throws NotFoundException
	{
		try {
			CtConstructor ctc = CtNewConstructor.make(arrays, null, CtNewConstructor.PASS_NONE, null, null, ctClass);
			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < arrays.length; i++) {
				CtClass c = arrays[i];
				String objName = vecObjName.get(i).toString();
				
				CreateField(c, objName, ctClass);
				if (i == 0) {
					strBuf.append("{this."+objName+"=$"+(i+1)+";\n");
				}else
				{
					strBuf.append("this."+objName+"=$"+(i+1)+";\n");
				}
			}
			if (strBuf.length() > 0) {
				String body = strBuf.toString()+"}";
				ctc.setBody(body);
			}
			ctClass.addConstructor(ctc);
		} catch (CannotCompileException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建动态方法
	 */
	public void createCtMethod(String methodBody,CtClass ctClass){
		try {
			CtMethod method = CtNewMethod.make(methodBody, ctClass);
			method.setModifiers(Modifier.PUBLIC);
			ctClass.addMethod(method);
		} catch (CannotCompileException e) {
			e.printStackTrace();
			
		}
	}
	
	/**
	 * 为生成的方法获得对应的名字和参数名字
	 */
	public String getMethodName_Pramater(String methodBody,Hashtable htMethName_PraName){
		String methodName = methodBody.substring(0, methodBody.indexOf("(")).trim();
		methodName = methodName.substring(methodName.lastIndexOf(" ")+1);
		
		String parameters = methodBody.substring(methodBody.indexOf("(")+1,methodBody.indexOf(")"));
		if (!parameters.equals("")) {
			String[] parameterNums = parameters.split(",");
			List<String> listParameterNames = new ArrayList<>();
			for (int i = 0; i < parameterNums.length; i++) {
				String[] parameter = parameterNums[i].trim().split(" ");
				String objName = parameter[1].trim();
				listParameterNames.add(objName);
			}
			htMethName_PraName.put(methodName, listParameterNames);
		}
		return methodName;
	}
	
	/**
	 * 对动态方法进行调用
	 */
	public void callMethod(String methodName,CtClass ctClass,Object o,Class[] classes,Object[] objs)
	{
		Method method = null;
		try {
			
			method = o.getClass().getMethod(methodName, classes);
			if (method != null) {
				method.invoke(o, objs);
			}else{
				System.out.println("method is null");
				return;
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 创建动态方法中的参数对象
	 */
	public void CreateField(CtClass cc,String objName,CtClass ctClass)
	{
		String path =  cc.getName().toString();
		if (!listParentPackages.contains(path)) {
			listParentPackages.add(path);
			pool.importPackage(path);
		}
		try {
			CtField ctField = new CtField(pool.get(path), objName, ctClass);
			ctField.setModifiers(Modifier.PUBLIC);
			ctClass.addMethod(CtNewMethod.setter("set"+StringUtil.toUpperCaseFirstOne(objName), ctField));
			ctClass.addMethod(CtNewMethod.getter("get"+StringUtil.toUpperCaseFirstOne(objName), ctField));
			ctClass.addField(ctField);
		} catch (CannotCompileException e1) {
			e1.printStackTrace();
		} catch (NotFoundException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * 创建动态方法参数的名称
	 */
	public void addObjName(Hashtable<CtClass,String> htObjName,CtClass cc,String objName)
	{
			// Hashtable rejects a null key or value with NullPointerException.
			htObjName.put(cc, objName);
	}
	
	/**
	 * 创建动态方法参数的完整路径
	 */
	public void addObjClassPath(Hashtable<CtClass,String> htObjClassPath,CtClass cc,String classPath)
	{
			htObjClassPath.put(cc, classPath);
	}
	
	/**
	 * 获取动态方法参数的类型
	 */
	public Class<?>[] getParameterTypes(CtMethod method)
	{
		
		List<Class<?>> list = new ArrayList<>();
		CtClass[] cs = null;
		try {
			cs = method.getParameterTypes();
		} catch (NotFoundException e1) {
			e1.printStackTrace();
		}
		
		// cs stays null only when method.getParameterTypes threw.
		if (cs == null) {
			return new Class[0];
		}
		
		// Each primitive parameter type is mapped to its primitive class.
		for (CtClass cc : cs) {
			if (cc.isPrimitive()) {
				if (cc.getName().equals("int"))
				{
					list.add(int.class);
				}else if (cc.getName().equals("boolean"))
				{
					list.add(boolean.class);
				}else if (cc.getName().equals("float"))
				{
					list.add(float.class);
				}else if (cc.getName().equals("double"))
				{
					list.add(double.class);
				}else if (cc.getName().equals("long"))
				{
					list.add(long.class );
				}else if (cc.getName().equals("short"))
				{
					list.add(short.class);
				}else if (cc.getName().equals("byte"))
				{
					list.add(byte.class);
				}else if (cc.getName().equals("char"))
				{
					list.add(char.class);
				}
			}else{
				String className = cc.getName();
				if (cc.getName().equals("Integer"))
				{
					list.add(Integer.class );
				}else if (cc.getName().equals("Boolean"))
				{
					list.add(Boolean.class);
				}else if (cc.getName().equals("Float"))
				{
					list.add(Float.class );
				}else if (cc.getName().equals("Double"))
				{
					list.add(Double.class );
				}else if (cc.getName().equals("Long"))
				{
					list.add(Long.class );
				}else{
					String classPath = "";
					try {
						for (int i=0;i<listParentPackages.size();i++) {
							String pack = listParentPackages.get(i).toString();
							classPath = PackageUtil.getClassPath(pack, className);
							if (!classPath.equals("")) {
								i = listParentPackages.size();
							}
						}
						
						if (!classPath.equals("")) {
							list.add(Class.forName(classPath));
						}else{
							list.add(Class.forName(className));
						}
					} catch (ClassNotFoundException e) {
						System.out.println("没有找到"+className);
						e.printStackTrace();
					}
				}
			}
		}
		
		Class<?>[] css = new Class[list.size()];
		for (int i = 0; i < list.size(); i++) {
			css[i] = list.get(i);
		}
		return css;
	}

}
