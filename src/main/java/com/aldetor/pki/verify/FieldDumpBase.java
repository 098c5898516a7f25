package com.aldetor.pki.verify;

import java.io.Serializable;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 모든 멤버변수를 반환하는 클래스를 테스트 하기 위한 간단한 클래스.<Br>
 * 해당 클래스를 상속하여 method를 호출 하면, 모든 멤버변수이름/값을 확인할 수 있다.<Br>
 */
public abstract class FieldDumpBase implements Serializable
{
	private static final long	serialVersion	= 1L;
	
	@Override
	public String toString()
	{
		return describeFields(this);
	}
	
	static public String describeFields(Object obj)
	{
		if (obj == null)
		{
			return "NULL Object";
		}
		StringBuffer sb = new StringBuffer(obj.getClass().getSimpleName()+" : ");
		Class<? extends Object> cls = obj.getClass();
		Field fields[] = cls.getDeclaredFields();
		AccessibleObject.setAccessible(fields, true); // can not be applied of fields which is inheritanced.
		for (int i = 0; i < fields.length; ++i)
		{
			Field f = fields[i];
			if (f == null) continue;
			if (Modifier.isTransient(f.getModifiers())) continue;
			if (Modifier.isStatic(f.getModifiers())) continue;
			try
			{
				sb.append(f.getName() + "= [" + f.get(obj) + "]\r\n");
			} catch (IllegalAccessException e)
			{
				throw new InternalError("Unexpected IllegalAccessException");
			} catch (Throwable t)
			{
				t.printStackTrace(); // ignore exception.
			}
		}
		return sb.toString();
	}
}
