/*
 * Runs tasks strictly one after another from a queue stored in the tasks array. push appends a
 * task and starts it at once if it is the only one. The task at the head counts as running and
 * must call endTask when it is done, which removes it and starts the next task. Each task receives
 * this stack as its single argument, so it can reach endTask itself. The remaining methods expose
 * tasks, push and endTask to reflective access by name.
 */
package xplayer.model;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class TaskStack extends HxObject
{
	// Leaves tasks null, as __hx_createEmpty needs; the array must be assigned before push or
	// endTask is used.
	public TaskStack(EmptyObject empty)
	{
	}


	public TaskStack()
	{
		xplayer.model.TaskStack.__hx_ctor_xplayer_model_TaskStack(this);
	}


	// Shared constructor body: the queue starts empty, so the first push runs its task straight
	// away.
	public static void __hx_ctor_xplayer_model_TaskStack(xplayer.model.TaskStack me)
	{
		me.tasks = new haxe.root.Array<haxe.lang.Function>();
	}


	public static Object __hx_createEmpty()
	{
		return new TaskStack(haxe.lang.EmptyObject.EMPTY);
	}


	// The argument array is ignored because the constructor takes no parameters.
	public static Object __hx_create(haxe.root.Array arr)
	{
		return new TaskStack();
	}


	// A task pushed behind others waits at the back until each earlier one has called endTask.
	public void push(haxe.lang.Function t)
	{
		this.tasks.push(t);

		// The task starts at once when nothing else is queued
		if (this.tasks.length == 1)
		{
			// The task gets this stack in the object slot (0.0 fills the unused double slot); a
			// task that calls endTask before returning starts the next task from inside this call.
			t.__hx_invoke1_o(0.0, this);
		}

	}


	// Expects exactly one call per finished task: with tasks A, B and C queued, A calling endTask
	// twice removes A and starts B, then removes B while it runs and starts C.
	public void endTask()
	{
		this.tasks.shift();

		// Start the next queued task, if any
		if (this.tasks.length > 0)
		{
			// The new head is started with the same argument convention as push uses.
			this.tasks.__get(0).__hx_invoke1_o(0.0, this);
		}

	}


	// Reflective write: a name is matched by hash and then confirmed with equals, so only the
	// exact name tasks is stored here and everything else goes to the superclass.
	@Override public Object __hx_setField(String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 110132110:
			{
				if (field.equals("tasks"))
				{
					this.tasks = ((haxe.root.Array<haxe.lang.Function>) ((haxe.root.Array<haxe.lang.Function>) (value)) );
					return value;
				}
				break;
			}


		}

		return super.__hx_setField(field, value, handleProperties);
	}


	// Reflective read: the method names return closures bound to this stack, and tasks returns the
	// live array itself.
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "endTask":
			{
				return new Closure(this, "endTask");
			}


			case "push":
			{
				return new Closure(this, "push");
			}


			case "tasks":
			{
				return this.tasks;
			}


		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	// Dynamic call: push takes its task from the first argument and casts it to Function.
	@Override public java.lang.Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "endTask":
			{
				this.endTask();
				return null;
			}


			case "push":
			{
				this.push((( haxe.lang.Function ) (dynargs.__get(0)) ));
				return null;
			}


		}

		return super.__hx_invokeField(field, dynargs);
	}


	// Only the data field tasks is reported; the methods are not listed.
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("tasks");
		super.__hx_getFields(baseArr);
	}


	public haxe.root.Array<haxe.lang.Function> tasks;

}
