function outputArg1 = Function1(inputArg1)
    outputArg1 = inputArg1;
end
